/*
 * Checks the channel audio screen. It reads the camera's audio settings for the channel and shows
 * the encoding, the output volume and the input level; Save sends the changed values and keeps the
 * rest. The test compares against Operation 133, read from the camera through
 * StandInChannel.camera.
 */
package com.zalnozo.cam.app.ui.tsDevice.extra;

import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.camera;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.node;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.umid;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcChannelAudioTest {

    @Test
    public void showsTheAudioSettingsAndSavesTheChangedOnes() throws Exception {
        Prc0912PlayNode node = node(umid());
        AcChannelAudio a = AcChannelInfoTest.start(AcChannelAudio.class, node);
        // channelValue holds the settings that were read; the views are filled only after it
        // arrives.
        waitFor(() -> a.channelValue != null);
        assertEquals("G.711 mu-law", a.audioModeText.getText().toString());
        assertEquals("80", a.audioOutText.getText().toString());
        assertEquals(60, a.audioInSeekBar.getProgress());

        a.findViewById(R.id.ll_audio_mode).performClick();
        AlertDialog modes = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // List item 1 is G.711 A-law, which the camera stores as encode_mode 2.
        modes.getListView().performItemClick(null, 1, 1);
        assertEquals("G.711 A-law", a.audioModeText.getText().toString());
        a.audioInSeekBar.setProgress(35);
        // Runs whatever the progress change posted, before Save reads the values.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.prc0912_btnSave).performClick();
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject audio = camera(node, 133);
        assertEquals(2, audio.getInt("encode_mode"));
        assertEquals(35, audio.getInt("volume_in"));
        // The output volume was not touched, so it keeps 80.
        assertEquals(80, audio.getInt("volume_out"));
    }
}
