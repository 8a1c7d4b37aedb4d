/*
 * Drives the registration screen under Robolectric and leaves helpers for other screen tests. open
 * builds each activity through a full lifecycle and records its controller, and register fills the
 * e-mail or phone page of the pager. It asks for a code, reads that code back through
 * CloudAccounts.lastCode, submits, and returns the intent the finished screen started. closeAll
 * runs after every test: it destroys every recorded controller, then clears the session, the
 * country code and the CloudAccounts state, so no test sees another's account or country.
 */
package com.zalnozo.cam.app.ui.account;

import static com.zalnozo.cam.app.ui.AppFixture.app;
import static com.zalnozo.cam.app.ui.AppFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import config.CloudAccounts;
import sdk.AppController;

@RunWith(RobolectricTestRunner.class)
public class Prc0912UserRegisterActivityTest {

    @After
    public void forgetSession() {
        closeAll();
    }

    /**
     * Static, so it outlives a single test; closeAll both destroys and empties it after each test,
     * and destroyed removes a screen already torn down so closeAll does not reach it again.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** A screen opened as Android opens it; closeAll destroys it as Android does after finish(). */
    static <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // pager fragments and their views exist before the caller touches them.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        opened.add(c);
        return c.get();
    }

    /** A finished screen destroyed, as Android does next. */
    static void destroyed(Activity finished) {
        assertTrue(finished.isFinishing());
        // The destroy call sits inside the predicate and returns the non-null controller, so a
        // matching controller is destroyed and dropped in one pass; the assertion above limits
        // this to screens that already called finish().
        opened.removeIf(c -> c.get() == finished && c.destroy() != null);
    }

    /** Destroys the opened screens (their code countdowns stop) and forgets the session. */
    static void closeAll() {
        for (ActivityController<?> c : opened) c.destroy();
        opened.clear();
        AppConfig.clearSession(app());
        // Emptied because a test may set it (GB below) and the next test must start without a
        // chosen country.
        AppConfig.countryCode = "";
        CloudAccounts.restart(app());
    }

    /** The view of the pager's page of that class. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Fails the test, naming the class, when no attached fragment is of that type.
        throw new AssertionError(type);
    }

    static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The e-mail page (the one a logged-out user sees), or the phone page reached by a swipe: code from the outbox, then Register, the user leaving first if so. Returns what it started. */
    private static Intent register(boolean byPhone, String name, String password, boolean leave) throws Exception {
        Prc0912UserRegisterActivity activity = open(Prc0912UserRegisterActivity.class);
        // The screen opens on index 1, the e-mail page; index 0 is the phone page, so the phone
        // path must switch before looking up its fragment.
        assertEquals(1, activity.viewPager.getCurrentItem());
        if (byPhone) activity.viewPager.setCurrentItem(0);
        View page = page(activity, byPhone ? Prc0912RegisterByPhoneFragment.class : Prc0912RegisterByAccountFragment.class);
        type(page, byPhone ? R.id.prc0912_tv_phone : R.id.prc0912_et_email, name);
        click(page.findViewById(R.id.prc0912_btn_get_code));
        // Read after Get Code, so this is the code just issued for the name typed above.
        type(page, R.id.prc0912_et_code, CloudAccounts.lastCode(app()));
        type(page, R.id.prc0912_et_pwd, password);
        type(page, R.id.prc0912_et_conpwd, password);
        ((CheckBox) page.findViewById(R.id.ck_agree)).setChecked(true);
        // With leave, the controller is paused before Register is pressed, so the request is still
        // pending when the screen is finished and destroyed below.
        if (leave) AppController.getInstance().pause();
        click(page.findViewById(R.id.prc0912_btn_register));
        if (leave) activity.finish();
        // In the normal path this assertion holds only because Register itself finishes the screen
        // on success.
        destroyed(activity);
        // Resumed only after the screen is gone; idling the main looper next lets the delayed
        // reply run against a destroyed screen.
        if (leave) AppController.getInstance().resume(null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent registerByEmail(String email, String password) throws Exception {
        return register(false, email, password, false);
    }

    static Intent registerByPhone(String phone, String password) throws Exception {
        return register(true, phone, password, false);
    }

    @Test
    public void byPhoneTheAreaCodeOfTheChosenServerIsKept() throws Exception {
        AppConfig.countryCode = "GB";
        assertEquals("+44", registerByPhone("7700900123", "secret123").getStringExtra("areaCode"));
    }

    @Test
    public void leavingBeforeTheServerAnswersStillRegisters() throws Exception {
        // The screen left before the reply arrived, so nothing is started, yet the accounts exist:
        // logging in afterwards reports no failure.
        assertNull(register(false, "ann@example.com", "secret123", true));
        assertNull(register(true, "7700900123", "secret123", true));
        assertNull(CloudAccounts.login(app(), "ann@example.com", "secret123").failure);
    }

    @Test
    public void byPhoneWithTheCodeFromTheOutboxTheNumberLogsIn() throws Exception {
        Intent back = registerByPhone("7700900123", "secret123");

        assertEquals("7700900123", back.getStringExtra("uname"));
        Prc0912UserLoginActivity login = Prc0912UserLoginActivityTest.logIn(back, null, null);
        assertEquals(Prc0912MainHomeActivity.class.getName(), Prc0912UserLoginActivityTest.lastStarted(login));
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() throws Exception {
        Prc0912UserRegisterActivity activity = open(Prc0912UserRegisterActivity.class);
        View page = page(activity, Prc0912RegisterByAccountFragment.class);
        type(page, R.id.prc0912_et_email, "not-an-address");
        click(page.findViewById(R.id.prc0912_btn_get_code));
        // An invalid address is rejected at Get Code, before any code is requested.
        assertEquals(app().getString(R.string.email_prc0912_error), ShadowToast.getTextOfLatestToast());

        type(page, R.id.prc0912_et_email, "ann@example.com");
        type(page, R.id.prc0912_et_code, "123456");
        type(page, R.id.prc0912_et_pwd, "secret123");
        type(page, R.id.prc0912_et_conpwd, "secret124");
        click(page.findViewById(R.id.prc0912_btn_register));
        // The passwords differ here, yet the agreement toast comes first, so the agreement check
        // runs before the password checks.
        assertEquals(app().getString(R.string.prc0912_please_agreed_user_agreement), ShadowToast.getTextOfLatestToast());
        ((CheckBox) page.findViewById(R.id.ck_agree)).setChecked(true);
        type(page, R.id.prc0912_et_pwd, "short");
        click(page.findViewById(R.id.prc0912_btn_register));
        // With agreement checked, the short password's format error wins over the still-mismatched
        // confirmation.
        assertEquals(app().getString(R.string.device_pwd_format_prc0912_error), ShadowToast.getTextOfLatestToast());
        type(page, R.id.prc0912_et_pwd, "secret123");
        click(page.findViewById(R.id.prc0912_btn_register));
        assertEquals(app().getString(R.string.pwd_not_same_prc0912_error), ShadowToast.getTextOfLatestToast());

        // After every rejection the screen is still open and has started nothing.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
