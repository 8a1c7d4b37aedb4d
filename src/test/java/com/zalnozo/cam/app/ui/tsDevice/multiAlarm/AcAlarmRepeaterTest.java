/*
 * Opens the relay screen from the channel hub for a camera, checks the starting switch states
 * against what the camera holds, and saves after turning the third relay on. The saved array is
 * read back from the camera with camera(node, 112) under Human.Repeater, so the check covers what
 * the device stored and not just the screen.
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

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AcAlarmRepeaterTest {

    @Test
    public void showsTheRelaysAndSavesASwitchedOne() throws Exception {
        Prc0912PlayNode node = node(umid());
        AcAlarmRepeater a = open(hub(node), R.id.ll_human_motion_relay, AcAlarmRepeater.class);
        assertTrue(a.enableSwitches[0].isChecked());
        assertFalse(a.enableSwitches[2].isChecked());

        // Switch 2 starts off, and one click turns it on. The stored array must then read [1,2,1].
        a.enableSwitches[2].performClick();
        a.findViewById(R.id.prc0912_btn_save).performClick();
        // The screen finishes after a successful save, which is when the camera holds the new
        // value.
        waitFor(a::isFinishing);
        JSONArray repeater = camera(node, 112).getJSONObject("Human").getJSONArray("Repeater");
        assertEquals("[1,2,1]", repeater.toString());
    }
}
