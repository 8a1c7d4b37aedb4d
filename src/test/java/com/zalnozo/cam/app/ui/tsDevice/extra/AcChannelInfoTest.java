/*
 * Checks the channel info screen's read, and how both channel screens close when the read returns
 * nothing. The start helper here is shared with AcChannelAudioTest. Canned replies installed by a
 * test are ended in answerAsTheCamera.
 */
package com.zalnozo.cam.app.ui.tsDevice.extra;

import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.node;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.umid;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.tsDevice.StandInDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcChannelInfoTest {

    /** Started the way the channel settings screen starts it. */
    static <T extends Activity> T start(Class<T> screen, Prc0912PlayNode node) {
        // Only AcChannelInfo has its own branch; any other class goes through
        // AcChannelAudio.start, so the helper fits these two screens only.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        if (screen == AcChannelInfo.class) {
            AcChannelInfo.start(from, node);
        } else {
            AcChannelAudio.start(from, node);
        }
        // The screen is built from the intent its start() fired, so it gets the extras start() put
        // in.
        Intent it = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(screen, it).setup().get();
    }

    @Test
    public void showsTheChannelsFirmwareAndModel() throws Exception {
        AcChannelInfo a = start(AcChannelInfo.class, node(umid()));
        // infoTexts[0] stays empty until the read is shown.
        waitFor(() -> a.infoTexts[0].length() > 0);
        assertEquals("V5.2.1", a.infoTexts[0].getText().toString());
        // infoTexts[3] holds the camera's UMID and infoTexts[4] holds its model.
        assertEquals(umid(), a.infoTexts[3].getText().toString());
        assertEquals("ZC-IPC-200", a.infoTexts[4].getText().toString());
    }

    @Test
    public void aCameraThatDoesNotAnswerClosesTheScreen() throws Exception {
        // No camera has this UMID, so the read fails; the screen shows a toast and finishes
        // itself.
        AcChannelInfo a = start(AcChannelInfo.class, node("NO-SUCH-CAMERA"));
        waitFor(a::isFinishing);
        assertEquals("Could not read the settings from the device", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void answerAsTheCamera() {
        // Ends the canned replies set by answerCommandsWith.
        Prc0912MyApplication.deviceClient = null;
    }

    @Test
    public void anEmptyReplyClosesTheInfoAndAudioScreens() throws Exception {
        // Every command, from both screens, gets the empty body.
        StandInDevice.answerCommandsWith("");
        AcChannelInfo info = start(AcChannelInfo.class, node(umid()));
        waitFor(info::isFinishing);
        AcChannelAudio audio = start(AcChannelAudio.class, node(umid()));
        waitFor(audio::isFinishing);
        // The latest toast comes from the audio screen; both screens give the same message.
        assertEquals("Could not read the settings from the device", ShadowToast.getTextOfLatestToast());
    }
}
