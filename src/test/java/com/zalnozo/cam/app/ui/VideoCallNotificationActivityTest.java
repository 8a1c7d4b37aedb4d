/*
 * Robolectric tests for VideoCallNotificationActivity, the prompt opened from a
 * Prc0912AlarmMessage. ringing() first sets up the application state the prompt works against: a
 * node list holding the camera, a saved user, and the device's "call" value set to 2. It then
 * builds the activity with a message whose umid, camera id and name are copied from that node. The
 * tests cover answering into VideoCallActivity, hanging up, the prompt closing on its own after a
 * timeout, and a notification posted through FcmMessageService being cleared when a second intent
 * arrives.
 */
package com.zalnozo.cam.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.Player.web.response.UserInfo;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.push.tools.FcmMessageService;
import com.zalnozo.cam.app.push.tools.Prc0912AlarmMessage;
import com.zalnozo.cam.app.ui.play.PlayFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import device.StandInCamera;

@RunWith(RobolectricTestRunner.class)
public class VideoCallNotificationActivityTest {

    static VideoCallNotificationActivity ringing(Prc0912PlayNode node) {
        Prc0912MyApplication app = (Prc0912MyApplication) RuntimeEnvironment.getApplication();
        // The node list is set on the application before the activity is built, because the
        // message carries only the node's umid, camera id and name, not the node itself.
        app.setNodeList(new ArrayList<>(Collections.singletonList(node)));
        UserInfo user = new UserInfo();
        user.full_name = "ann@example.com";
        UserInfo.setUserInfo(app, user);
        // The device's "call" value starts at 2 here. The hang-up test expects it to read 0
        // afterwards.
        StandInCamera.setLive(node.getConnParams(), "call", 2);
        Prc0912AlarmMessage message = new Prc0912AlarmMessage();
        message.DevUmid = node.getUmid();
        message.CameraId = node.getNodeId();
        message.CameraName = node.getName();
        return Robolectric.buildActivity(VideoCallNotificationActivity.class,
                new Intent(app, VideoCallNotificationActivity.class).putExtra("message", message)).setup().get();
    }

    @Test
    public void answeringOpensTheCallWithTheCameraOfTheMessage() throws Exception {
        VideoCallNotificationActivity a = ringing(PlayFixture.camera("1", "Front door", true));
        assertEquals("Front door", a.tvTitle.getText().toString());
        // Both permissions are granted before the Answer click, so the click can start the call
        // directly. The test then checks which activity was started next.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        PlayFixture.click(a.findViewById(R.id.btnAnswer));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), next.getComponent().getClassName());
        // The started intent must carry the whole node under "playNode", the same key
        // VideoCallActivityTest uses to open the call screen.
        assertEquals("Front door", ((Prc0912PlayNode) next.getSerializableExtra("playNode")).getName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void hangingUpTellsTheDevice() throws Exception {
        Prc0912PlayNode node = PlayFixture.camera("1", "Front door", true);
        VideoCallNotificationActivity a = ringing(node);
        PlayFixture.click(a.findViewById(R.id.btnHangup));
        assertEquals(0, StandInCamera.liveState(node.getConnParams()).getInt("call"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void thePromptClosesItselfAfterAMinute() throws Exception {
        VideoCallNotificationActivity a = ringing(PlayFixture.camera("1", "Front door", true));
        // After 59,000 the prompt is still open, and 1,500 more closes it. So the timeout falls
        // after 59,000 and no later than 60,500 on PlayFixture's clock.
        PlayFixture.run(59_000);
        assertFalse(a.isFinishing());
        PlayFixture.run(1_500);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSecondPromptWithinThreeSecondsStillClearsTheFirstNotification() throws Exception {
        // This message has no device fields. Only its camera name and notification id are used.
        Prc0912AlarmMessage message = new Prc0912AlarmMessage();
        message.CameraName = "Front door";
        // Posts a notification first, then copies the id FcmMessageService recorded for it into
        // the message. That ties the prompt to the notification it has to clear.
        FcmMessageService.sendNotification(RuntimeEnvironment.getApplication(), "Front door", "Call", "", "");
        message.notificationId = FcmMessageService.notificationId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallNotificationActivity.class);
        ActivityController<VideoCallNotificationActivity> c =
                Robolectric.buildActivity(VideoCallNotificationActivity.class, new Intent(intent).putExtra("message", message)).setup();
        PlayFixture.run(1000);
        // The second intent arrives through newIntent 1000 into the prompt and carries no message.
        // After 3000 more, the notification manager must hold no notifications, so the first one
        // was still cleared.
        c.newIntent(intent);
        PlayFixture.run(3000);
        assertEquals(0, shadowOf((NotificationManager) c.get().getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
