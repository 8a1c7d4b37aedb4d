/*
 * Robolectric tests for changing the password of a logged-in account. Before each test an account
 * is registered and logged in through CloudAccounts. After each test the saved session is cleared
 * and CloudAccounts is restarted. submit fills the old, new and confirm fields, taps submit and
 * idles the main looper. The tests then check whether the activity finished, the latest toast,
 * AppConfig.password, and which password CloudAccounts accepts.
 */
package com.zalnozo.cam.app.ui.account;

import static config.CloudAccounts.login;
import static config.CloudAccounts.registerByEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.zalnozo.cam.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import config.CloudAccounts;

@RunWith(RobolectricTestRunner.class)
public class Prc0912ModifyPwdActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() throws Exception {
        registerByEmail(context, "ann@example.com", "secret123");
        login(context, "ann@example.com", "secret123");
    }

    @After
    public void forgetSession() {
        // Clearing the session and restarting CloudAccounts stops a changed password or a login
        // from reaching the next test.
        AppConfig.clearSession(context);
        CloudAccounts.restart(context);
    }

    private Prc0912ModifyPwdActivity submit(String old, String fresh, String again) {
        Prc0912ModifyPwdActivity activity = Robolectric.buildActivity(Prc0912ModifyPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.prc0912_et_old_pwd)).setText(old);
        ((EditText) activity.findViewById(R.id.prc0912_et_new_pwd)).setText(fresh);
        ((EditText) activity.findViewById(R.id.prc0912_et_new_conpwd)).setText(again);
        activity.findViewById(R.id.prc0912_btn_submit).performClick();
        // Idling the main looper runs the work the click posted. Without it, finishing and the
        // toast might not yet be visible when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void changingThePasswordWhileLoggedInReplacesItAtTheServer() {
        Prc0912ModifyPwdActivity activity = submit("secret123", "newpass34", "newpass34");

        assertTrue(activity.isFinishing());
        assertEquals(context.getString(R.string.cloud_password_changed), ShadowToast.getTextOfLatestToast());
        // AppConfig.password must hold the new value, so the stored session matches the password
        // the server now accepts.
        assertEquals("newpass34", AppConfig.password);
        // Logging in with each password shows the server replaced it: the old one fails with the
        // password error and the new one succeeds.
        assertEquals(Integer.valueOf(R.string.password_prc0912_error), login(context, "ann@example.com", "secret123").failure);
        assertEquals(Integer.valueOf(R.string.cloud_logged_in), login(context, "ann@example.com", "newpass34").success);
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedBeforeAnyServerCall() {
        Prc0912ModifyPwdActivity activity = submit("secret999", "newpass34", "newpass34");

        assertFalse(activity.isFinishing());
        assertEquals(context.getString(R.string.password_prc0912_error), ShadowToast.getTextOfLatestToast());
        // The original password still logs in, so the refused change left the account unchanged.
        assertEquals(Integer.valueOf(R.string.cloud_logged_in), login(context, "ann@example.com", "secret123").success);
    }
}
