/*
 * Tests the custom alarm sound screen of the channel hub. It covers recording a clip, uploading it
 * to the cloud and pointing the camera at it, restoring the default, playing the clip back, and
 * the refusals when there is no speech engine or no upload place. Setup logs in through the app's
 * start and feeds the shadow microphone a generated tone. recorded() goes through the permission
 * prompt and then a real hold on the talk button. The camera's sound settings are read back with
 * camera(node, 120), and the uploaded file from the app's cloud/oss folder.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.camera;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.hub;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.node;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.open;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.umid;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.app.ui.AppFixture;
import com.zalnozo.cam.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import config.AppConfig;
import config.CloudAccounts;
import sdk.AppController;

@RunWith(RobolectricTestRunner.class)
public class AcCustomAudioTest {
    /**
     * Rebuilt before each test from a fresh umid.
     */
    private Prc0912PlayNode node;

    @Before
    public void loggedIn() throws Exception {
        node = node(umid());
        // The app's start logs in, and the cloud's reply tells where uploads go.
        AppFixture.launchLoggedIn("ann@example.com");
        // The microphone hears a 400 Hz tone, in real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The sample counter is kept across reads, so the wave continues without jumps between
            // buffers.
            int t;

            @Override
            public int readInShortArray(short[] buf, int offset, int size, boolean blocking) {
                try {
                    // Sleeping size/8000 seconds paces reads at 8000 samples a second, so 800
                    // samples take 100 ms.
                    Thread.sleep(size * 1000L / 8000);
                } catch (InterruptedException e) {
                    // An interrupted read returns 0 samples, letting a stopping recorder exit.
                    return 0;
                }
                for (int i = 0; i < size; i++, t++) {
                    // The amplitude is 8000 out of the 16-bit range. At 400 Hz and 8000 samples a
                    // second, one cycle spans 20 samples.
                    buf[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 400 * t / 8000));
                }
                return size;
            }
        });
    }

    @After
    public void loggedOut() {
        AppConfig.clearSession(AppFixture.app());
        CloudAccounts.restart(AppFixture.app());
        // Without this, recorders in later tests would still hear the tone.
        ShadowAudioRecord.clearSource();
    }

    private static void touch(View v, int action) {
        // A touch at (10, 10) with zero times is enough for the talk button's press and release
        // handling.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    private AcCustomAudio recorded() throws Exception {
        AcCustomAudio a = open(hub(node), R.id.ll_define_audio, AcCustomAudio.class);
        a.findViewById(R.id.rb_custom).performClick();
        View talk = a.findViewById(R.id.btn_custom_talk);
        // This first press comes before the permission is granted, so the screen must request
        // RECORD_AUDIO and write no file.
        touch(talk, MotionEvent.ACTION_DOWN);
        touch(talk, MotionEvent.ACTION_UP);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(a.recorder.getRecordFile().exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        touch(talk, MotionEvent.ACTION_DOWN);
        // A 300 ms hold should capture about 2400 samples.
        Thread.sleep(300);
        touch(talk, MotionEvent.ACTION_UP);
        // 2 × 8000 / 10 = 1600 bytes is a tenth of a second of 16-bit samples, so a larger file
        // shows the hold was recorded.
        assertTrue(a.recorder.getRecordFile().length() > 2 * 8000 / 10);
        return a;
    }

    @Test
    public void aRecordingIsUploadedToTheCameraAndTheDefaultCanBePickedAgain() throws Exception {
        AcCustomAudio a = recorded();
        a.findViewById(R.id.btn_update).performClick();
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sound = camera(node, 120);
        // The upload key is built from the user id, a tmp/audio folder and a file name containing
        // the camera's umid.
        String key = AppController.getInstance().getUser().getUserId() + "/tmp/audio/D01_" + node.getUmid() + "_1_audio.g711a";
        // After the upload, default_type is 2 and file_url points at the key on AppController's
        // host and port.
        assertEquals(2, sound.getInt("default_type"));
        assertEquals("https://" + AppController.HOST + ":" + AppController.PORT + "/" + key, sound.getString("file_url"));
        File stored = new File(a.getFilesDir(), "cloud/oss/" + key);
        // file_len must equal the stored object's size. Over 800 bytes is a tenth of a second at
        // 8000 one-byte samples, matching the .g711a name.
        assertEquals(stored.length(), sound.getLong("file_len"));
        assertTrue(stored.length() > 8000 / 10);

        // Resetting here means the earlier Saved toast cannot end the next wait.
        ShadowToast.reset();
        a.findViewById(R.id.btn_restore).performClick();
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        // Restore sets default_type back to 1.
        assertEquals(1, camera(node, 120).getInt("default_type"));
    }

    @Test
    public void listenPlaysTheWholeRecording() throws Exception {
        AcCustomAudio a = recorded();
        java.util.concurrent.atomic.AtomicLong played = new java.util.concurrent.atomic.AtomicLong();
        // Sums the bytes handed to any AudioTrack. A total equal to the file length means nothing
        // was cut off.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.addAndGet(data.length));
        a.findViewById(R.id.btn_listen).performClick();
        assertEquals(a.recorder.getRecordFile().length(), played.get());
    }

    @Test
    public void withoutASpeechEngineTextIsNeitherSpokenNorUploaded() throws Exception {
        AcCustomAudio a = open(hub(node), R.id.ll_define_audio, AcCustomAudio.class);
        a.findViewById(R.id.rb_tts).performClick();
        a.userDefineText.setText("Hello");
        // Both buttons follow the same rule: with speech chosen and no engine, each must toast
        // not_support_tts.
        for (int id : new int[] {R.id.btn_listen, R.id.btn_update}) {
            // Runs the click re-enable from the previous iteration's tap, and the reset then
            // clears that tap's toast.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowToast.reset();
            a.findViewById(id).performClick();
            assertEquals(a.getString(R.string.not_support_tts), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void withoutAnUploadPlaceTheCameraKeepsItsSound() throws Exception {
        // With no auth response, the upload has no place to go.
        AppConfig.authResponse = null; // as in the no-login mode
        AcCustomAudio a = recorded();
        a.findViewById(R.id.btn_update).performClick();
        waitFor(() -> "Could not add it".equals(ShadowToast.getTextOfLatestToast()));
        // The failed upload leaves default_type at 1.
        assertEquals(1, camera(node, 120).getInt("default_type"));
    }
}
