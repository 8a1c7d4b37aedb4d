package com.zalnozo.cam.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import config.CloudAccounts;

/** Test support: the app started as Android starts it, with the consent given and an account logged in. */
public class AppFixture {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher's intent, as the home screen sends it. */
    public static Intent launchIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** A start after the consent was given earlier: the Application is created with the consent stored. */
    public static void agreedStart() {
        app().getSharedPreferences("showPolicyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("IS_AGREE", true).commit();
        app().onCreate();
    }

    /**
     * The consent given and the account logged in with "remember" at an earlier start; then the
     * launcher runs. Returns the intent of the screen it opened.
     */
    public static Intent launchLoggedIn(String email) throws Exception {
        agreedStart();
        CloudAccounts.registerByEmail(app(), email, "secret123");
        CloudAccounts.login(app(), email, "secret123");
        CloudAccounts.restart(app());
        Robolectric.buildActivity(Prc0912LaunchActivity.class, launchIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The UMID of the stand-in camera that the LAN search finds first. */
    public static String factoryUmid() throws org.json.JSONException {
        return new org.json.JSONArray(new device.DeviceClient().searchLocalDevices()).getJSONObject(0).getString("sDevId");
    }

    /** Runs the UI thread until done, at most tries times 10 ms (background work finishes on other threads). */
    public static void waitFor(int tries, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue("timed out", done.getAsBoolean());
    }

    /** A tap; ButterKnife takes the next one only after the main looper ran. */
    public static void click(android.view.View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
