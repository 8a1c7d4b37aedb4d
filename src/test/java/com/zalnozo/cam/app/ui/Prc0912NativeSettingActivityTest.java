/*
 * Toggles the alarm sound and engineering mode switches on the native settings screen and picks a
 * PTZ step. It then proves the values were stored by overwriting the static AppConfig fields and
 * reloading them with AppConfig.init. Turning the alarm sound off also deletes the alarm_message
 * notification channel that the test creates up front.
 */
package com.zalnozo.cam.app.ui;

import static com.zalnozo.cam.app.ui.AppFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.zalnozo.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class Prc0912NativeSettingActivityTest {

    @Test
    public void switchesAndPtzStepAreSavedAndAlarmSoundRenewsThePushChannel() {
        Context ctx = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created beforehand so that its deletion shows up as null at the check
        // below.
        nm.createNotificationChannel(new NotificationChannel("alarm_message", "Alarm", NotificationManager.IMPORTANCE_HIGH));
        // init loads the stored settings; before any change the alarm sound switch starts checked.
        AppConfig.init(ctx);
        Prc0912NativeSettingActivity a = Robolectric.buildActivity(Prc0912NativeSettingActivity.class).setup().get();
        assertTrue(a.alarmSoundSwitch.isChecked());

        click(a.alarmSoundSwitch);
        click(a.engineeringModeSwitch);
        click(a.findViewById(R.id.ll_ptz_length));
        AlertDialog ptz = ShadowAlertDialog.getLatestAlertDialog();
        // Index 4 is the fifth item. It shows as "5" in the label and reloads as a ptzLength of 5.
        shadowOf(ptz).clickOnItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", ((TextView) a.findViewById(R.id.tv_ptz_length)).getText().toString());
        assertNull(nm.getNotificationChannel("alarm_message"));

        // The fields are set to the opposite of what was picked, so they only pass if init reads
        // the values back from storage.
        AppConfig.alarmSound = true;
        AppConfig.engineeringMode = false;
        AppConfig.ptzLength = 1;
        AppConfig.init(ctx);
        assertFalse(AppConfig.alarmSound);
        assertTrue(AppConfig.engineeringMode);
        assertEquals(5, AppConfig.ptzLength);
    }
}
