/*
 * Edits the motion timer's weekly plan from the channel hub and checks what the camera stores.
 * Tapping a day's start time opens one dialog with start and end pickers and day boxes. Its
 * confirm writes the chosen span to the tapped day and to every ticked day. The saved TimePlan,
 * read with camera(node, 112), holds for each day an Enable value and Time entries counted in
 * seconds since midnight.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AcAlarmTimerTest {

    @Test
    public void editsTheWeeklyPlanWithThePickerAndSavesIt() throws Exception {
        Prc0912PlayNode node = node(umid());
        AcAlarmTimer a = open(hub(node), R.id.ll_motion_timer, AcAlarmTimer.class);
        // Day 1 starts with the full-day span and switched off.
        assertEquals("00:00", a.startTimeViews[1].getText().toString());
        assertEquals("23:59", a.endTimeViews[1].getText().toString());
        assertFalse(a.enableSwitches[1].isChecked());

        a.startTimeViews[1].performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TimePicker start = picker.findViewById(R.id.prc0912_tp_start);
        start.setCurrentHour(8);
        start.setCurrentMinute(30);
        TimePicker end = picker.findViewById(R.id.prc0912_tp_end);
        end.setCurrentHour(17);
        end.setCurrentMinute(0);
        ((CheckBox) picker.findViewById(R.id.ck_week3)).setChecked(true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dialog's posted update so the rows show the new times before they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("08:30", a.startTimeViews[3].getText().toString());
        // Turns day 1 on, while day 3 is left as the dialog set it.
        a.enableSwitches[1].performClick();
        shadowOf(Looper.getMainLooper()).idle();

        a.findViewById(R.id.prc0912_btn_save).performClick();
        waitFor(a::isFinishing);
        JSONArray plan = camera(node, 112).getJSONObject("Motion").getJSONObject("Timer").getJSONArray("TimePlan");
        assertEquals(1, plan.getJSONObject(1).getInt("Enable"));
        // Day 1, switched on, saves 1, and day 3, set only through the dialog, saves 2.
        assertEquals(2, plan.getJSONObject(3).getInt("Enable"));
        for (int day : new int[]{1, 3}) {
            // A start of 08:30 is stored as 8 × 3600 + 30 × 60 = 30600 seconds.
            assertEquals(8 * 3600 + 30 * 60, plan.getJSONObject(day).getJSONArray("Time").getJSONObject(0).getInt("Start"));
            // An end of 17:00 is stored as the last second of that minute: 17 × 3600 + 59 = 61259.
            assertEquals(17 * 3600 + 59, plan.getJSONObject(day).getJSONArray("Time").getJSONObject(0).getInt("End"));
        }
        // Day 2 was neither tapped nor ticked, so it keeps a start of 0.
        assertEquals(0, plan.getJSONObject(2).getJSONArray("Time").getJSONObject(0).getInt("Start"));
    }
}
