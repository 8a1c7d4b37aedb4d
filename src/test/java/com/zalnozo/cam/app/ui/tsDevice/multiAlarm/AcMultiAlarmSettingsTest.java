package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.camera;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.hub;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.node;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.umid;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.visible;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcMultiAlarmSettingsTest {

    @Test
    public void showsTheKindsTheCameraHasAndSavesASwitch() throws Exception {
        Prc0912PlayNode node = node(umid());
        AcMultiAlarmSettings a = hub(node);
        // Rows appear for the alarm kinds this camera reports; the helmet row stays hidden.
        assertTrue(visible(a, R.id.ll_human_motion) && visible(a, R.id.ll_motion) && visible(a, R.id.ll_TripWire));
        assertFalse(visible(a, R.id.ll_helmet));
        // switches is indexed by the ordinal of EditTimerType.
        assertTrue(a.switches[AcMultiAlarmSettings.EditTimerType.human_motion.ordinal()].isChecked());
        assertFalse(a.switches[AcMultiAlarmSettings.EditTimerType.motion.ordinal()].isChecked());

        a.findViewById(R.id.sw_motion).performClick();
        // Waits for the Saved toast before reading the camera.
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, camera(node, 112).getJSONObject("Motion").getInt("Enable"));
        // Human stays at 1, so saving the motion switch does not change the other kinds.
        assertEquals(1, camera(node, 112).getJSONObject("Human").getInt("Enable"));
    }

    @Test
    public void opensTheSubScreensWithTheChannelNode() throws Exception {
        Prc0912PlayNode node = node(umid());
        AcMultiAlarmSettings a = hub(node);

        a.findViewById(R.id.ll_TripWire_timer).performClick();
        Intent timer = shadowOf(a).getNextStartedActivity();
        assertEquals(AcAlarmTimer.class.getName(), timer.getComponent().getClassName());
        // The kind to edit is held in the static editTimerType, which the click sets.
        assertEquals(AcMultiAlarmSettings.EditTimerType.tripWire, AcMultiAlarmSettings.editTimerType);
        // The node is passed as a Serializable extra; its conn params show that it is the same
        // camera.
        assertEquals(node.getConnParams(), ((Prc0912PlayNode) timer.getSerializableExtra("node")).getConnParams());
        // Runs the work that was posted by the click, so the next row accepts its click.
        shadowOf(Looper.getMainLooper()).idle();

        a.findViewById(R.id.ll_define_audio).performClick();
        Intent audio = shadowOf(a).getNextStartedActivity();
        assertEquals(AcCustomAudio.class.getName(), audio.getComponent().getClassName());
        assertEquals(node.getUmid(), audio.getStringExtra("sDevId"));
    }

    @Test
    public void aCameraThatDoesNotAnswerClosesTheHub() throws Exception {
        Prc0912PlayNode node = node("NO-SUCH-CAMERA");
        // Built directly rather than through hub(), which would wait for settings that never come.
        AcMultiAlarmSettings a = Robolectric.buildActivity(AcMultiAlarmSettings.class,
                StandInChannel.alarmIntent(AcMultiAlarmSettings.class, node)).setup().get();
        waitFor(a::isFinishing);
        assertEquals("Could not read the settings from the device", ShadowToast.getTextOfLatestToast());
    }
}
