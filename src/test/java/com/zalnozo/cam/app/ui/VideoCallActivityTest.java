/*
 * Robolectric tests for VideoCallActivity, driven by a camera node from PlayFixture. They read the
 * device's "call" and "talk" values from StandInCamera.liveState for that node's connection
 * parameters. call() starts the activity with the node under "playNode" and stores its
 * ActivityController in a static field, so a test can later drive pause, stop and destroy. It then
 * runs PlayFixture for 1000 before returning. The tests cover answering, the talk and camera
 * toggles, hanging up, a busy device reported in a dialog, and a stream reconnect followed by
 * teardown.
 */
package com.zalnozo.cam.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.play.PlayFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import device.StandInCamera;
import videocall.VideoCallHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {

    /**
     * This field is shared by all tests and overwritten by each call(), so it only reaches the
     * activity built last. A test that needs it must use it after its own call().
     */
    static ActivityController<VideoCallActivity> controller;

    static VideoCallActivity call(Prc0912PlayNode node) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class).putExtra("playNode", node);
        controller = Robolectric.buildActivity(VideoCallActivity.class, it).setup();
        VideoCallActivity a = controller.get();
        // This lets the queued call setup run before the caller asserts. The tests that follow
        // expect "call" and "talk" to read 1 as soon as this returns.
        PlayFixture.run(1000);
        return a;
    }

    @Test
    public void theDeviceAnswersThenTalkCameraAndHangUpReachIt() throws Exception {
        Prc0912PlayNode node = PlayFixture.camera("1", "Front door", true);
        VideoCallActivity a = call(node);
        assertEquals("Front door", a.titleView.getText().toString());
        assertEquals(View.VISIBLE, a.previewView.getVisibility());
        assertEquals(1, StandInCamera.liveState(node.getConnParams()).getInt("call"));
        assertEquals(1, StandInCamera.liveState(node.getConnParams()).getInt("talk"));

        // The talk button turns talk off, so the device reads 0. The camera button then hides the
        // preview as INVISIBLE rather than GONE.
        PlayFixture.click(a.openTalkButton);
        assertEquals(0, StandInCamera.liveState(node.getConnParams()).getInt("talk"));
        PlayFixture.click(a.openCameraButton);
        assertEquals(View.INVISIBLE, a.previewView.getVisibility());

        // Hang-up resets "call" to 0 at once, but the activity only finishes after further queued
        // work. That is why PlayFixture runs for another 1500 before isFinishing is checked.
        PlayFixture.click(a.findViewById(R.id.btnHangup));
        assertEquals(0, StandInCamera.liveState(node.getConnParams()).getInt("call"));
        PlayFixture.run(1500);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aBusyDeviceIsReportedAndTheCallEnds() throws Exception {
        Prc0912PlayNode node = PlayFixture.camera("1", "Front door", true);
        // Setting "call" to 1 before the activity starts makes the device look already in a call.
        // The test then expects the call_busy message in a dialog.
        StandInCamera.setLive(node.getConnParams(), "call", 1);
        VideoCallActivity a = call(node);
        ShadowAlertDialog dialog = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(a.getString(R.string.call_busy), dialog.getMessage().toString());
        // Pressing the dialog's positive button, then running queued work for 100, has to finish
        // the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        PlayFixture.run(100);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aReconnectedStreamCallsTheDeviceAgainAndClosingEndsTheCall() throws Exception {
        Prc0912PlayNode node = PlayFixture.camera("1", "Front door", true);
        VideoCallActivity a = call(node);
        // Setting the stream on the current canvas's play window acts as a reconnect. After it
        // settles, no alert dialog may appear and "call" must still read 1, so the device was
        // called again.
        a.playLayout.getCurrentVideoCanvas().playWindow.setStream(1);
        PlayFixture.run(1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, StandInCamera.liveState(node.getConnParams()).getInt("call"));

        // The helper is kept before teardown because its state is checked after destroy.
        // Destroying the activity must leave the camera off.
        VideoCallHelper helper = a.callHelper;
        controller.pause().stop().destroy();
        assertFalse(helper.isCameraOn());
    }
}
