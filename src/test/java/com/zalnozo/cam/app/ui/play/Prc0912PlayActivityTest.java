/*
 * Robolectric tests for the live view activity, drawn with native graphics so snapshots and
 * recordings hold real image data. Each test starts the activity with camera nodes in the nodes
 * extra and runs the UI thread for one simulated second. Tests then drive buttons, touches and
 * callbacks. They check the player windows' state and titles, files written under the media photo
 * and video folders, toasts, and the live state StandInCamera reports for the node's connection
 * parameters: pan, zoom, moving, talk and call.
 */
package com.zalnozo.cam.app.ui.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.VideoCanvas;
import com.zalnozo.cam.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.AppConfig;
import device.StandInCamera;
import player.PlayWindow;
import util.MediaDirs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Prc0912PlayActivityTest {

    /**
     * Also used by the video play test to record a clip; the simulated second lets each window
     * reach its playing or failed state before the test reads it.
     */
    static Prc0912PlayActivity open(Prc0912PlayNode... nodes) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), Prc0912PlayActivity.class)
                .putExtra("nodes", new ArrayList<>(Arrays.asList(nodes)));
        Prc0912PlayActivity a = Robolectric.buildActivity(Prc0912PlayActivity.class, it).setup().get();
        PlayFixture.run(1000);
        return a;
    }

    /**
     * Reads the first n bytes of a file for format checks; a short read fails the assert instead
     * of returning a partly filled array.
     */
    static byte[] head(File f, int n) throws Exception {
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] b = new byte[n];
            assertEquals(n, in.read(b));
            return b;
        }
    }

    /**
     * Exactly one file must be in the folder; listFiles returns null for a missing folder, so a
     * missing one throws here.
     */
    static File onlyFile(String dir) {
        File[] files = new File(dir).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void severalCamerasPlayInTheirOwnWindowsWithTheirNames() throws Exception {
        // The reachable camera plays and the unreachable one fails, each in its own window, in the
        // order of the nodes.
        Prc0912PlayActivity a = open(PlayFixture.camera("1", "Front door", true), PlayFixture.camera("2", "Garage", false));
        List<VideoCanvas> windows = a.playLayout.getVideoCanvases();
        assertEquals(2, windows.size());
        assertEquals("Front door", windows.get(0).playWindow.getTitle());
        assertEquals(PlayWindow.STATE_PLAYING, windows.get(0).playWindow.getState());
        assertEquals("Garage", windows.get(1).playWindow.getTitle());
        assertEquals(PlayWindow.STATE_FAILED, windows.get(1).playWindow.getState());
        assertEquals("Front door", a.title.getText().toString());

        // Selecting window 1 makes the title follow the current window and shows the warning text.
        a.playLayout.setCurrentIndex(1);
        assertEquals("Garage", a.title.getText().toString());
        assertEquals(View.VISIBLE, a.tv_warning.getVisibility());
    }

    @Test
    public void settingsOpensTheRecordersHubForItsChannelAndTheCameraSettingsForACamera() throws Exception {
        Prc0912PlayNode dvr = PlayFixture.camera("10", "Recorder", true);
        // nodeType is set by reflection to make this node a recorder, since the fixture builds
        // camera nodes only.
        java.lang.reflect.Field type = Prc0912PlayNode.class.getDeclaredField("nodeType");
        type.setAccessible(true);
        type.setInt(dvr, Prc0912PlayNode.TYPE_DVR);
        ((com.zalnozo.cam.app.Prc0912MyApplication) RuntimeEnvironment.getApplication()).setNodeList(new ArrayList<>(Arrays.asList(dvr)));
        // Settings on a recorder's channel start Prc0912DvrSetActivity; settings on a plain
        // camera, below, start Prc0912CameraSetActivity.
        Prc0912PlayActivity a = open(dvr.channelNode(1));
        PlayFixture.click(a.btnSetting);
        assertEquals(com.zalnozo.cam.app.ui.tsDevice.list.Prc0912DvrSetActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Prc0912PlayActivity b = open(PlayFixture.camera("1", "Front door", true));
        PlayFixture.click(b.btnSetting);
        assertEquals(com.zalnozo.cam.app.ui.tsDevice.list.Prc0912CameraSetActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void snapshotWritesAPngIntoTheAlbum() throws Exception {
        Prc0912PlayActivity a = open(PlayFixture.camera("1", "Front door", true));
        PlayFixture.click(a.btnSnap);
        File png = onlyFile(MediaDirs.getPhotoDir() + "Front door");
        // A PNG file starts with the byte 0x89 and the letters PNG, so these four bytes show an
        // actual PNG was written.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head(png, 4));
        assertEquals(a.getString(R.string.play_snapshot_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordWritesAVideoIntoTheAlbum() throws Exception {
        Prc0912PlayActivity a = open(PlayFixture.camera("1", "Front door", true));
        // The record button stays selected while recording; three simulated seconds pass before
        // the second click stops it.
        PlayFixture.click(a.btnRecord);
        assertTrue(a.btnRecord.isSelected());
        PlayFixture.run(3000);
        PlayFixture.click(a.btnRecord);
        assertFalse(a.btnRecord.isSelected());
        File mp4 = onlyFile(MediaDirs.getVideoDir() + "Front door");
        assertTrue(mp4.getName().endsWith(".mp4"));
        // In an MP4 file, bytes 4 to 7 hold the first box's type, ftyp, so new String(b, 4, 4)
        // reads exactly those bytes.
        assertEquals("ftyp", new String(head(mp4, 8), 4, 4, "US-ASCII"));
        assertEquals(a.getString(R.string.play_record_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noSnapshotOfACameraThatCannotBeReached() throws Exception {
        // An unreachable camera gives the no-video toast on snapshot, and the whole photo folder
        // must stay empty, not just this camera's subfolder.
        Prc0912PlayActivity a = open(PlayFixture.camera("2", "Garage", false));
        PlayFixture.click(a.btnSnap);
        assertEquals(a.getString(R.string.play_no_video), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new File(MediaDirs.getPhotoDir()).list().length);
    }

    /**
     * A 100 ms press and release at the same point of the view.
     */
    static void hold(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void ptzButtonsAndPresetsMoveTheCamera() throws Exception {
        Prc0912PlayNode node = PlayFixture.camera("1", "Front door", true);
        Prc0912PlayActivity a = open(node);
        // ptzLength is set after opening and before any press; the asserts expect one hold right
        // to give pan 10, one zoom hold zoom 2, and no move left running.
        AppConfig.ptzLength = 2;
        hold(a.findViewById(R.id.prc0912_ptz_right));
        hold(a.findViewById(R.id.prc0912_ptz_add_zoom));
        JSONObject ptz = StandInCamera.liveState(node.getConnParams()).getJSONObject("ptz");
        assertEquals(10, ptz.getInt("pan"));
        assertEquals(2, ptz.getInt("zoom"));
        assertEquals("", ptz.getString("moving"));

        // Pan is 10 at this first call; after one step left reads 0, the second onPreset(0) brings
        // pan back to 10.
        a.onPreset(0);
        hold(a.findViewById(R.id.prc0912_ptz_left));
        assertEquals(0, StandInCamera.liveState(node.getConnParams()).getJSONObject("ptz").getInt("pan"));
        a.onPreset(0);
        assertEquals(10, StandInCamera.liveState(node.getConnParams()).getJSONObject("ptz").getInt("pan"));
    }

    @Test
    public void talkNeedsTheMicrophoneAndReachesTheCamera() throws Exception {
        Prc0912PlayNode node = PlayFixture.camera("1", "Front door", true);
        Prc0912PlayActivity a = open(node);
        View press = a.findViewById(R.id.btn_talk_press);
        long t = SystemClock.uptimeMillis();
        // Without RECORD_AUDIO granted the press does not open talk on the camera: talk stays 0.
        press.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0, StandInCamera.liveState(node.getConnParams()).getInt("talk"));

        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // After the grant the same press opens talk (1) and the release closes it (0).
        press.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(1, StandInCamera.liveState(node.getConnParams()).getInt("talk"));
        press.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(0, StandInCamera.liveState(node.getConnParams()).getInt("talk"));
    }

    @Test
    public void streamSwitchReconnectsTheWindow() throws Exception {
        Prc0912PlayActivity a = open(PlayFixture.camera("1", "Front door", true));
        // Picking the second stream puts the window back into connecting; a simulated second later
        // it plays stream 1 and its status names the sub stream.
        PlayFixture.click(a.rb_stream2);
        assertEquals(PlayWindow.STATE_CONNECTING, a.window().getState());
        PlayFixture.run(1000);
        assertEquals(1, a.window().getStream());
        assertTrue(a.rb_stream2.isChecked());
        assertEquals("Live · Sub stream", a.window().status());
    }

    @Test
    public void cameraPermissionCallbackOpensTwoWayVideoOrSaysItWasDenied() throws Exception {
        Prc0912PlayNode node = PlayFixture.camera("1", "Front door", true);
        Prc0912PlayActivity a = open(node);
        // The callback is called directly with request code 21, so both the denied and the granted
        // branch are driven in one test without a system prompt.
        CameraPermissionCallback callback = new CameraPermissionCallback(a);
        callback.onPermissionsDenied(21, Arrays.asList(Manifest.permission.CAMERA));
        assertEquals(a.getString(R.string.permission_prc0912_camrea), ShadowToast.getTextOfLatestToast());

        // The granted branch is driven with camera and microphone both granted in the shadow
        // application.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        callback.onPermissionsGranted(21, Arrays.asList(Manifest.permission.CAMERA));
        PlayFixture.run(100);
        // The camera overlay and preview show and call is 1 on the camera; the back button then
        // sets call to 0.
        assertEquals(View.VISIBLE, a.cameraViews.getRoot().getVisibility());
        assertEquals(View.VISIBLE, a.previewView.getVisibility());
        assertEquals(1, StandInCamera.liveState(node.getConnParams()).getInt("call"));
        PlayFixture.click(a.cameraViews.backButton);
        assertEquals(0, StandInCamera.liveState(node.getConnParams()).getInt("call"));
    }
}
