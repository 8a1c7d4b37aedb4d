/*
 * Robolectric tests for the account management screen, covering logout and account deletion. Each
 * test starts with an account registered and logged in through CloudAccounts, and ends by clearing
 * the saved session and restarting CloudAccounts. Both flows must open the login screen on a new,
 * cleared task. deleteAccount goes from the manager's delete row into Prc0912UnRegisterActivity,
 * types a password and confirms the reminder dialog.
 */
package com.zalnozo.cam.app.ui.account;

import static com.zalnozo.cam.app.ui.AppFixture.app;
import static com.zalnozo.cam.app.ui.AppFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.AppFixture;
import com.zalnozo.cam.app.ui.Prc0912LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import config.CloudAccounts;

@RunWith(RobolectricTestRunner.class)
public class Prc0912UserManagerActivityTest {

    @Before
    public void loggedIn() throws Exception {
        CloudAccounts.registerByEmail(app(), "ann@example.com", "secret123");
        CloudAccounts.login(app(), "ann@example.com", "secret123");
    }

    @After
    public void forgetSession() {
        AppConfig.clearSession(app());
        CloudAccounts.restart(app());
    }

    private static void assertLoginOnANewTask(Intent next) {
        assertEquals(Prc0912UserLoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK. That drops the old back stack, so
        // Back cannot return to an account screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void logoutClearsTheSavedSessionAndOpensTheLogin() {
        Prc0912UserManagerActivity activity = Robolectric.buildActivity(Prc0912UserManagerActivity.class).setup().get();
        click(activity.findViewById(R.id.prc0912_btn_logout));

        assertLoginOnANewTask(shadowOf(activity).getNextStartedActivity());
        // CloudAccounts is restarted before AppConfig is read, so the check covers the state as
        // reloaded: autoLogin off and an empty token.
        CloudAccounts.restart(app());
        assertFalse(AppConfig.autoLogin);
        assertEquals("", AppConfig.userToken);
    }

    /** The delete row, the password, and the reminder's OK. */
    private static Prc0912UnRegisterActivity deleteAccount(String password) {
        Prc0912UserManagerActivity manager = Robolectric.buildActivity(Prc0912UserManagerActivity.class).setup().get();
        click(manager.findViewById(R.id.prc0912_ll_delete_account));
        Prc0912UnRegisterActivity activity = Robolectric.buildActivity(Prc0912UnRegisterActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.prc0912_et_pwd)).setText(password);
        click(activity.findViewById(R.id.prc0912_next_btn));
        // The reminder is taken as the first fragment of the unregister activity, so it has to be
        // the only fragment added by then.
        DialogFragment reminder = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Both deletion tests pass through the reminder's OK, and the password is judged only
        // after it.
        click(reminder.requireDialog().findViewById(R.id.dialog_confirm_ok));
        return activity;
    }

    @Test
    public void aDeletedAccountCanNoLongerLogInAndTheNextStartShowsTheLogin() {
        Prc0912UnRegisterActivity activity = deleteAccount("secret123");

        assertLoginOnANewTask(shadowOf(activity).getNextStartedActivity());
        // Logging in again fails with cloud_err_not_found, which shows the account is gone from
        // the server.
        assertEquals(Integer.valueOf(R.string.cloud_err_not_found), CloudAccounts.login(app(), "ann@example.com", "secret123").failure);

        CloudAccounts.restart(app());
        // autoLogin is still on after the deletion, yet the next start must still land on the
        // login screen.
        assertTrue(AppConfig.autoLogin);
        AppFixture.agreedStart();
        Robolectric.buildActivity(Prc0912LaunchActivity.class, AppFixture.launchIntent()).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Prc0912UserLoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordDeletesNothing() {
        Prc0912UnRegisterActivity activity = deleteAccount("secret999");

        assertEquals(app().getString(R.string.password_prc0912_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The account still logs in with its password, so the refused deletion removed nothing.
        assertEquals(Integer.valueOf(R.string.cloud_logged_in), CloudAccounts.login(app(), "ann@example.com", "secret123").success);
    }
}
