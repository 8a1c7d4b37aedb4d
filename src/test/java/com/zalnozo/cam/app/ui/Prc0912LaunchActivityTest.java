/*
 * Covers the launcher activity's branches. On a first start the privacy dialog shows before
 * anything is initialised. Agree stores IS_AGREE in the showPolicyPrivacy preferences, sets up the
 * device client and server addresses, and opens the login; view opens the policy page; disagree
 * finishes with nothing stored. With consent stored and a saved login the launcher goes to the
 * home screen, and once the server drops the session, the next device-list request sends the user
 * back to the login.
 */
package com.zalnozo.cam.app.ui;

import static com.zalnozo.cam.app.ui.AppFixture.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.account.Prc0912UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import config.CloudAccounts;
import sdk.AppController;

@RunWith(RobolectricTestRunner.class)
public class Prc0912LaunchActivityTest {

    /**
     * Idling after setup lets whatever the activity posted to the main looper during its start run
     * before the test looks.
     */
    static Activity launch() {
        Activity a = Robolectric.buildActivity(Prc0912LaunchActivity.class, AppFixture.launchIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Reads the same preference key that AppFixture.agreedStart writes; the value is false when it
     * was never set.
     */
    static boolean agreed() {
        return app().getSharedPreferences("showPolicyPrivacy", Context.MODE_PRIVATE).getBoolean("IS_AGREE", false);
    }

    @Test
    public void firstStartAgreeInitialisesTheAppAndOpensTheLogin() {
        // The static client is cleared first, so the later not-null check proves that the agree
        // click created it and no earlier test did.
        Prc0912MyApplication.deviceClient = null;
        Activity a = launch();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // Before agreeing, the controller has no server addresses, which shows nothing was
        // initialised ahead of consent.
        assertNull(AppController.getInstance().getServerAddresses());

        policy.findViewById(R.id.dialog_policy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(agreed());
        assertNotNull(Prc0912MyApplication.deviceClient);
        assertNotNull(AppController.getInstance().getServerAddresses());
        assertEquals(Prc0912UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void viewShowsThePolicyAndDisagreeClosesTheApp() {
        Activity a = launch();
        Dialog policy = ShadowDialog.getLatestDialog();
        // The dialog is still usable after view, so disagree can be tapped next on the same
        // dialog.
        policy.findViewById(R.id.dialog_policy_view).performClick();
        assertEquals(Prc0912PrivacyPolicyActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        policy.findViewById(R.id.dialog_policy_disagree).performClick();
        assertTrue(a.isFinishing());
        assertFalse(agreed());
        // The policy page was already taken off the queue by the earlier getNextStartedActivity,
        // so null here means disagree started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void agreedEarlierTheApplicationInitialisesAndTheSavedLoginOpensHome() throws Exception {
        Prc0912MyApplication.deviceClient = null;
        Intent next = AppFixture.launchLoggedIn("ann@example.com");
        assertNotNull(Prc0912MyApplication.deviceClient);
        // With consent stored earlier, no privacy dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Prc0912MainHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSessionEndedAtTheServerSendsTheUserToTheLogin() throws Exception {
        AppFixture.launchLoggedIn("ann@example.com");
        // The password is reset on another phone: the server drops this phone's session.
        CloudAccounts.call(o -> AppConfig.sendVerificationCode(app(), 1, "ann@example.com", o));
        String code = CloudAccounts.lastCode(app());
        CloudAccounts.call(o -> AppConfig.resetPassword("ann@example.com", code, "newSecret1", 1, o));

        // The device list request is made with the old session. The login it leads to is started
        // from the application context, where Android requires FLAG_ACTIVITY_NEW_TASK.
        AppController.getInstance().requestDevList("", 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(Prc0912UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(app().getString(R.string.prc0912_note_login_again), ShadowToast.getTextOfLatestToast());
        // With autoLogin off, the saved login is no longer used automatically at the next start.
        assertFalse(AppConfig.autoLogin);
    }
}
