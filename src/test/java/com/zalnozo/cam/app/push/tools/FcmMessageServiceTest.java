/*
 * Feeds push messages straight into FcmMessageService's onMessageReceived and onNewToken, with the
 * service built by Robolectric, and checks the notifications posted to the system
 * NotificationManager and the push token written into the account's server file. Each alarm test
 * first calls AppFixture.agreedStart, so the Application is created with consent stored. The alarm
 * helper builds the data map that every alarm message carries, and only the picture field changes
 * between tests. ServerSettings.downloadEnabled is static, so the After method turns it back on
 * after every test.
 */
package com.zalnozo.cam.app.push.tools;

import static com.zalnozo.cam.app.ui.AppFixture.app;
import static com.zalnozo.cam.app.ui.tsDevice.list.AccountFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.zalnozo.cam.app.ui.AppFixture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import utils.ServerSettings;

@RunWith(RobolectricTestRunner.class)
public class FcmMessageServiceTest {

    /**
     * The picture goes into AlarmSmallImg: the first test passes an empty value, and the others
     * pass a URL.
     */
    static Map<String, String> alarm(String picture) {
        Map<String, String> data = new HashMap<>();
        data.put("DevUmid", "UMID1");
        data.put("CameraId", "7");
        data.put("CameraName", "Porch");
        data.put("AlarmEvent", "1");
        data.put("DevChNo", "1");
        data.put("AlarmTime", "2024-01-01 10:00:00");
        data.put("AlarmSmallImg", picture);
        return data;
    }

    static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Runs after every test, so a test that turned downloads off cannot leave the static flag off
     * for the next one.
     */
    @After
    public void downloadsOn() {
        ServerSettings.downloadEnabled = true;
    }

    @Test
    public void anAlarmPushBuildsItsNotification() {
        AppFixture.agreedStart();
        Robolectric.buildService(FcmMessageService.class).create().get()
                .onMessageReceived(new RemoteMessage("push", alarm(""), new RemoteMessage.Notification("Alarm", "【Motion】：detected！")));
        // get(0) is the only notification posted. The expected text shows the full-width bracket,
        // colon and exclamation mark of the push body coming out as the ASCII "[", ":" and "!".
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Porch", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("[Motion]:detected!", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("alarm_message", n.getChannelId());
    }

    @Test
    public void anAlarmWhosePictureCannotBeLoadedIsStillShown() throws Exception {
        AppFixture.agreedStart();
        // With downloads off the picture cannot be fetched, yet one notification must still
        // appear; the test waits for it with waitFor rather than checking right after the call.
        ServerSettings.downloadEnabled = false;
        Robolectric.buildService(FcmMessageService.class).create().get()
                .onMessageReceived(new RemoteMessage("push", alarm("http://alarm.example/1.jpg"), new RemoteMessage.Notification("Alarm", "Motion")));
        waitFor(() -> shadowOf(notifications()).size() == 1);
    }

    @Test
    public void twoAlarmsWithPicturesArrivingTogetherKeepTwoNotifications() throws Exception {
        AppFixture.agreedStart();
        ServerSettings.downloadEnabled = false;
        FcmMessageService service = Robolectric.buildService(FcmMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage("push", alarm("http://alarm.example/1.jpg"), new RemoteMessage.Notification("Alarm", "Motion")));
        // Two messages with the same device and camera, sent one after the other. Expecting two
        // notifications means the second must not replace the first.
        service.onMessageReceived(new RemoteMessage("push", alarm("http://alarm.example/2.jpg"), new RemoteMessage.Notification("Alarm", "Sound")));
        waitFor(() -> shadowOf(notifications()).size() == 2);
    }

    @Test
    public void aNewPushTokenIsRegisteredWithTheAccountAtTheNextStart() throws Exception {
        // The token arrives before any login. launchLoggedIn then registers, logs in and restarts,
        // and the check looks for the token's JSON pair in cloud/server.json under the app's files
        // directory.
        Robolectric.buildService(FcmMessageService.class).create().get().onNewToken("token-42");
        AppFixture.launchLoggedIn("ann@example.com");
        String server = new String(Files.readAllBytes(new File(app().getFilesDir(), "cloud/server.json").toPath()));
        assertTrue(server.contains("\"push_token\":\"token-42\""));
    }
}
