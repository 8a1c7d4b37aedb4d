/*
 * Robolectric tests for the login screen. They cover email login after registration, wrong and
 * empty credentials, Google sign-in and its cancel, the first-start country choice, and the guest
 * and hotspot entries. logIn and signInWithGoogle drive a fresh activity to a tap, then wait with
 * AppFixture.waitFor until it finishes or shows a toast. logIn and lastStarted are package-visible
 * so the forgot-password tests can reuse them. Outcomes are read from started intents, AppConfig
 * fields and CloudAccounts, and after each test the home screen and sessions are closed.
 */
package com.zalnozo.cam.app.ui.account;

import static com.zalnozo.cam.app.ui.AppFixture.app;
import static com.zalnozo.cam.app.ui.AppFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Player.web.response.UserInfo;
import com.google.android.gms.auth.api.signin.GoogleAccountActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.AppFixture;
import com.zalnozo.cam.app.ui.Prc0912LaunchActivity;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivity;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivityTest;
import com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture;
import com.zalnozo.cam.app.ui.tsDevice.netconfig.Prc0912APSet2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import config.CloudAccounts;
import sdk.AppController;
import utils.ServerSettings;

@RunWith(RobolectricTestRunner.class)
public class Prc0912UserLoginActivityTest {

    @After
    public void forgetSession() {
        // Closes any home screen a test opened, then lets closeAll reset the sessions and screens.
        Prc0912MainHomeActivityTest.closeHome();
        Prc0912UserRegisterActivityTest.closeAll();
    }

    /** The login screen as the intent opens it, with the fields as the user leaves them, after a tap on Login. */
    static Prc0912UserLoginActivity logIn(Intent intent, String account, String password) throws InterruptedException {
        Prc0912UserLoginActivity activity = Robolectric.buildActivity(Prc0912UserLoginActivity.class, intent).setup().get();
        // A null leaves the field as the intent prefilled it, which is how reset and registration
        // flows are checked. An empty string clears it instead.
        if (account != null) ((EditText) activity.findViewById(R.id.prc0912_login_username)).setText(account);
        if (password != null) ((EditText) activity.findViewById(R.id.prc0912_login_password)).setText(password);
        // The toast is reset first, so the wait below only stops on a toast raised by this tap,
        // not one left from an earlier step.
        ShadowToast.reset();
        click(activity.findViewById(R.id.prc0912_btnLogin));
        // Either finishing, after a successful login, or a toast, after a refusal, ends the wait.
        // The caller then asserts which one happened.
        AppFixture.waitFor(100, () -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity;
    }

    /** The class of the screen the activity started last (the country picker opens first on a fresh install). */
    static String lastStarted(android.app.Activity activity) {
        // Returns null when the activity started nothing, which callers use to assert that no
        // screen opened.
        Intent last = shadowOf(activity).getNextStartedActivity();
        return last == null ? null : last.getComponent().getClassName();
    }

    @Test
    public void registeredByEmailWithTheOutboxCodeTheAccountLogsInAndHomeOpens() throws Exception {
        // registerByEmail returns the intent the registration started, and that intent has to open
        // the login screen.
        Intent back = Prc0912UserRegisterActivityTest.registerByEmail("ann@example.com", "secret123");
        assertEquals(Prc0912UserLoginActivity.class.getName(), back.getComponent().getClassName());

        Prc0912UserLoginActivity activity = logIn(back, null, null);

        // The account field shows the registered address, so the null fields passed to logIn kept
        // the values the registration prefilled.
        assertEquals("ann@example.com", activity.accountInput.getText().toString());
        assertTrue(activity.isFinishing());
        // A camera is added to the account after login. The device tab of the home screen, once
        // built, must then list exactly one device.
        AccountFixture.addCamera("Porch", 0);
        Prc0912MainHomeActivity home = Prc0912MainHomeActivityTest.home(shadowOf(activity).getNextStartedActivity());
        ListView devices = Prc0912MainHomeActivityTest.tab(home, 0).getView().findViewById(R.id.prc0912_lvLive);
        AppFixture.waitFor(100, () -> devices.getAdapter().getCount() == 1);
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndStays() throws Exception {
        CloudAccounts.registerByEmail(app(), "ann@example.com", "secret123");

        Prc0912UserLoginActivity activity = logIn(new Intent(app(), Prc0912UserLoginActivity.class), "ann@example.com", "secret999");

        assertEquals(app().getString(R.string.password_prc0912_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(Prc0912MainHomeActivity.class.getName().equals(lastStarted(activity)));
        // An empty userToken shows the failed login saved no session.
        assertEquals("", AppConfig.userToken);
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyServerCall() throws Exception {
        CloudAccounts.registerByEmail(app(), "ann@example.com", "secret123");
        Intent intent = new Intent(app(), Prc0912UserLoginActivity.class);

        Prc0912UserLoginActivity noAccount = logIn(intent, "", "secret123");
        assertEquals(app().getString(R.string.input_phone_prc0912_uname), ShadowToast.getTextOfLatestToast());
        // The same intent builds a second, separate activity. Because logIn resets the toast, each
        // assertion sees only its own message.
        Prc0912UserLoginActivity noPassword = logIn(intent, "ann@example.com", "");
        assertEquals(app().getString(R.string.please_input_prc0912_pwd), ShadowToast.getTextOfLatestToast());

        // No dialog appeared for either attempt, which fits the test's claim that empty fields are
        // refused before any server call.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(noAccount.isFinishing() || noPassword.isFinishing());
        assertEquals("", AppConfig.userToken);
    }

    /** A tap on "Sign in with Google", then on Google's account screen the address and OK, or Cancel when it is null. */
    static Prc0912UserLoginActivity signInWithGoogle(String email) throws InterruptedException {
        Prc0912UserLoginActivity activity = Robolectric.buildActivity(Prc0912UserLoginActivity.class).setup().get();
        // Clears the intents started during setup, so the next one read is the request made by the
        // Google button.
        shadowOf(activity).clearNextStartedActivities();
        click(activity.findViewById(R.id.prc0912_ll_google_login));
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        GoogleAccountActivity google = Robolectric.buildActivity(GoogleAccountActivity.class, signIn).setup().get();
        if (email != null) google.emailInput.setText(email);
        // Chooses a button by its position next to the email input: child 1, OK, when an address
        // was typed, and child 2, Cancel, when email is null.
        click(((ViewGroup) google.emailInput.getParent()).getChildAt(email == null ? 2 : 1));
        ShadowToast.reset();
        // Passes Google's result code and result intent back to the login screen as the result of
        // the sign-in request.
        shadowOf(activity).receiveResult(signIn, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        AppFixture.waitFor(100, () -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void googleSignInWithAnAddressOpensHomeWithThatAccountAndReachesItAgain() throws Exception {
        Prc0912UserLoginActivity first = signInWithGoogle("gina@gmail.com");
        Prc0912MainHomeActivity home = Prc0912MainHomeActivityTest.home(shadowOf(first).getNextStartedActivity());
        View mine = Prc0912MainHomeActivityTest.tab(home, 3).getView();
        assertEquals("gina@gmail.com", ((TextView) mine.findViewById(R.id.prc0912_tv_personal_center)).getText().toString());
        // Google sign-in must leave autoLogin off.
        assertFalse(AppConfig.autoLogin);
        // A camera is added and home is closed before the second sign-in. Seeing that camera
        // listed afterwards shows the same account was reached again.
        AccountFixture.addCamera("Porch", 0);
        Prc0912MainHomeActivityTest.closeHome();

        Prc0912UserLoginActivity second = signInWithGoogle("gina@gmail.com");
        home = Prc0912MainHomeActivityTest.home(shadowOf(second).getNextStartedActivity());
        ListView devices = Prc0912MainHomeActivityTest.tab(home, 0).getView().findViewById(R.id.prc0912_lvLive);
        AppFixture.waitFor(100, () -> devices.getAdapter().getCount() == 1);
    }

    @Test
    public void cancellingGoogleSignInShowsGooglesStatusAndStays() throws Exception {
        Prc0912UserLoginActivity activity = signInWithGoogle(null);

        // The toast is the failure string, then " Code: ", then Google's cancel status code.
        assertEquals(app().getString(R.string.google_sign_in_failed) + " Code: " + GoogleSignInStatusCodes.SIGN_IN_CANCELLED,
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A null lastStarted shows the cancelled sign-in opened no other screen.
        assertNull(lastStarted(activity));
    }

    @Test
    public void onTheFirstStartTheCountryPickedChoosesTheServer() throws Exception {
        // Simulates a fresh start: after the launch activity runs, the login screen it started
        // asks for a country with a request for a result.
        AppFixture.agreedStart();
        Robolectric.buildActivity(Prc0912LaunchActivity.class, AppFixture.launchIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The launch activity starts the login screen through the application, so that intent is
        // read from the application's shadow.
        Prc0912UserLoginActivity login = Robolectric.buildActivity(Prc0912UserLoginActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        SelectCountryActivity countries = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        ViewGroup view = countries.citySelectView;
        ((EditText) ((ViewGroup) view.getChildAt(0)).getChildAt(0)).setText("Germany");
        ListView list = (ListView) view.getChildAt(1);
        AppFixture.waitFor(100, () -> list.getAdapter().getCount() == 1);
        // Clicking row 0 sets the picker's result, which is then passed back to the login screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        shadowOf(login).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Germany", login.countryButton.getText().toString());
        assertEquals("DE", AppConfig.countryCode);
        // Picking Germany must set the country code to DE and point ServerSettings.payAddress at
        // AppController's host and port.
        assertEquals(AppController.HOST + ":" + AppController.PORT, ServerSettings.payAddress);
    }

    @Test
    public void guestAndHotspotEntriesNeedNoAccount() {
        Prc0912UserLoginActivity activity = Robolectric.buildActivity(Prc0912UserLoginActivity.class).setup().get();
        // The local-login entry opens home with a user in local mode, without any account.
        click(activity.findViewById(R.id.prc0912_Local_login));
        assertEquals(Prc0912MainHomeActivity.class.getName(), lastStarted(activity));
        assertTrue(UserInfo.getUserInfo(app()).isLocalMode());

        click(activity.findViewById(R.id.prc0912_ll_WIFI));
        Intent hotspot = shadowOf(activity).getNextStartedActivity();
        assertEquals(Prc0912APSet2Activity.class.getName(), hotspot.getComponent().getClassName());
        // The WIFI entry opens Prc0912APSet2Activity with isWifiConnect set to true.
        assertTrue(hotspot.getBooleanExtra("isWifiConnect", false));
    }
}
