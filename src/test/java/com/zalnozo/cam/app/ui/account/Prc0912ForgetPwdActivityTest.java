/*
 * Robolectric tests for the forgot-password screen. They reuse open, page, type and closeAll from
 * Prc0912UserRegisterActivityTest and read account state from CloudAccounts. Each reset registers
 * an account and requests a code on one of the screen's pages, by account or by phone. It then
 * types the code CloudAccounts.lastCode returns and a new password. The intent the reset started
 * goes to onlyTheNewPasswordLogsIn, which logs in through the login screen and checks that the old
 * password is refused.
 */
package com.zalnozo.cam.app.ui.account;

import static com.zalnozo.cam.app.ui.AppFixture.app;
import static com.zalnozo.cam.app.ui.AppFixture.click;
import static com.zalnozo.cam.app.ui.account.Prc0912UserRegisterActivityTest.page;
import static com.zalnozo.cam.app.ui.account.Prc0912UserRegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import config.CloudAccounts;

@RunWith(RobolectricTestRunner.class)
public class Prc0912ForgetPwdActivityTest {

    /**
     * Runs after every test, pass or fail, and hands the reset of sessions and screens to
     * closeAll, so one test's account state does not reach the next.
     */
    @After
    public void forgetSession() {
        Prc0912UserRegisterActivityTest.closeAll();
    }

    /** The new password is prefilled on the login screen the reset opens, and logs in; the old one no longer does. */
    private static void onlyTheNewPasswordLogsIn(Intent back, String account, String old) throws Exception {
        assertEquals(Prc0912UserLoginActivity.class.getName(), back.getComponent().getClassName());
        // Both fields are passed as null, so the login uses whatever the reset prefilled. Reaching
        // Prc0912MainHomeActivity shows the new password works.
        Prc0912UserLoginActivity login = Prc0912UserLoginActivityTest.logIn(back, null, null);
        assertEquals(Prc0912MainHomeActivity.class.getName(), Prc0912UserLoginActivityTest.lastStarted(login));
        // The old password is checked directly against CloudAccounts, which must answer with the
        // password error.
        assertEquals(Integer.valueOf(R.string.password_prc0912_error), CloudAccounts.login(app(), account, old).failure);
    }

    @Test
    public void byEmailAWrongCodeIsRefusedAndTheOutboxCodeSetsTheNewPassword() throws Exception {
        CloudAccounts.registerByEmail(app(), "ann@example.com", "secret123");
        Prc0912ForgetPwdActivity activity = Prc0912UserRegisterActivityTest.open(Prc0912ForgetPwdActivity.class);
        View page = page(activity, Prc0912ForgetPwdByAccountFragment.class);
        type(page, R.id.prc0912_et_email, "ann@example.com");
        click(page.findViewById(R.id.prc0912_btn_get_code));
        String code = CloudAccounts.lastCode(app());
        // Types a six-digit code that is sure to differ from the real one: 111111 if the real code
        // is 000000, and 000000 otherwise.
        type(page, R.id.prc0912_et_code, code.equals("000000") ? "111111" : "000000");
        type(page, R.id.prc0912_et_pwd, "newpass34");
        type(page, R.id.prc0912_et_conpwd, "newpass34");
        click(page.findViewById(R.id.prc0912_btn_find_pwd));
        assertEquals(app().getString(R.string.validation_prc0912_error), ShadowToast.getTextOfLatestToast());
        // The refused attempt leaves the screen open. The same page then takes the right code
        // without asking for a new one.
        assertFalse(activity.isFinishing());

        type(page, R.id.prc0912_et_code, code);
        click(page.findViewById(R.id.prc0912_btn_find_pwd));

        onlyTheNewPasswordLogsIn(shadowOf(activity).getNextStartedActivity(), "ann@example.com", "secret123");
    }

    @Test
    public void byPhoneTheAreaCodeOfTheChosenServerIsUsed() throws Exception {
        // The country code is set before the screen opens, so the phone page uses that server's
        // area code. For GB, the started intent carries "+44".
        AppConfig.countryCode = "GB";
        assertEquals("+44", resetByPhone().getStringExtra("areaCode"));
    }

    @Test
    public void byPhoneOnThePageSwipedToTheOutboxCodeSetsTheNewPassword() throws Exception {
        onlyTheNewPasswordLogsIn(resetByPhone(), "7700900123", "secret123");
    }

    /** A phone account's reset on the page swiped to, with the code from the outbox. Returns what it started. */
    private static Intent resetByPhone() throws Exception {
        Prc0912UserRegisterActivityTest.registerByPhone("7700900123", "secret123");
        Prc0912ForgetPwdActivity activity = Prc0912UserRegisterActivityTest.open(Prc0912ForgetPwdActivity.class);
        // Item 0 is selected before page() looks up the phone fragment. The email test uses the
        // account page without swiping, so that page is the one shown by default.
        activity.viewPager.setCurrentItem(0);
        View page = page(activity, Prc0912ForgetPwdByPhoneFragment.class);
        type(page, R.id.prc0912_et_reg_phone_num_new, "7700900123");
        click(page.findViewById(R.id.prc0912_btn_get_code));
        type(page, R.id.prc0912_et_code, CloudAccounts.lastCode(app()));
        // The phone flow checks the code with Next first. Only then must the password section
        // prc0912_ll_register be visible, and the assertion checks this before the passwords are
        // typed.
        click(page.findViewById(R.id.prc0912_bt_next));
        assertEquals(View.VISIBLE, page.findViewById(R.id.prc0912_ll_register).getVisibility());
        type(page, R.id.prc0912_et_pwd, "newpass34");
        type(page, R.id.prc0912_et_conpwd, "newpass34");
        click(page.findViewById(R.id.prc0912_btn_submit));
        // Returns the intent the submit started. One phone test reads its areaCode extra, and the
        // other logs in with it.
        return shadowOf(activity).getNextStartedActivity();
    }
}
