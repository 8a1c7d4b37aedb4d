/*
 * Walks the recording plan screen from the device settings hub through each of its pickers and
 * checks what reaches the camera. Each picker is opened with openNext, which asserts that the
 * started intent names that class. It is then answered with pickRow or its own controls, and
 * returnResult hands its result back to the plan screen. Saved values are read back with
 * StandInDevice.value: Operation 10 for the zone, 123 with no channel for the clock sync and 124
 * for the weekly plan. A reopened screen shows what the camera kept.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.openNext;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.pickRow;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.returnResult;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.tap;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912DvrSetActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Prc0912VideoPlanActivityTest {

    /** Opened from the device settings screen's row. */
    private Prc0912VideoPlanActivity open(Prc0912PlayNode node) throws Exception {
        // hub() returns only after the settings screen has loaded, so the row tap below is not
        // lost.
        Prc0912DvrSetActivity hub = StandInDevice.hub(node);
        tap(hub.findViewById(R.id.prc0912_ll_video_plan));
        Prc0912VideoPlanActivity a = openNext(hub, Prc0912VideoPlanActivity.class).get();
        // Both plan and devTime come from the camera; asserts made before they arrive would read
        // empty views.
        waitFor(() -> a.plan != null && a.devTime != null);
        return a;
    }

    private static String firstTime(Prc0912VideoPlanActivity a) {
        // Throws if the plan has no time rows yet, since child 0 would be null; the cast needs
        // each row to be a TextView.
        return ((TextView) a.planTimesLayout.getChildAt(0)).getText().toString();
    }

    @Test
    public void showsTheClockAndKeepsTheZoneAndTheWayItIsSet() throws Exception {
        Prc0912VideoPlanActivity a = open(StandInDevice.camera());
        assertEquals("UTC", a.timeZoneText.getText().toString());
        assertEquals("NTP server", a.checkTypeText.getText().toString());
        assertEquals("pool.ntp.org:123", a.ntpServerText.getText().toString());

        tap(a.findViewById(R.id.ll_time_zone));
        ActivityController<Prc0912SelectTimeZoneActivity> zones = openNext(a, Prc0912SelectTimeZoneActivity.class);
        // Row 2 of the zone list is "GMT-10:00 Hawaii"; the camera stores only "GMT-10:00", while
        // the screen shows the full label.
        pickRow(zones.get(), 2);
        returnResult(a, zones);
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("GMT-10:00", StandInDevice.value(10, 0).optJSONObject("time").optString("zone_info"));
        assertEquals("GMT-10:00 Hawaii", a.timeZoneText.getText().toString());

        tap(a.ntpServerLayout);
        ActivityController<Prc0912SelectNTPServerActivity> servers = openNext(a, Prc0912SelectNTPServerActivity.class);
        pickRow(servers.get(), 1);
        returnResult(a, servers);
        // No channel goes with Operation 123, unlike the zone, which is read on channel 0.
        waitFor(() -> "time.google.com".equals(StandInDevice.value(123, null).optString("ntp_addr")));

        tap(a.findViewById(R.id.ll_check_time_type));
        ActivityController<Prc0912SelectCheckTimeTypesActivity> types = openNext(a, Prc0912SelectCheckTimeTypesActivity.class);
        pickRow(types.get(), 1);
        returnResult(a, types);
        // Row 1 of the types list is stored as check_type 2, and choosing it hides the NTP server
        // row.
        waitFor(() -> StandInDevice.value(123, null).optInt("check_type") == 2);
        assertEquals(View.GONE, a.ntpServerLayout.getVisibility());

        Prc0912VideoPlanActivity again = open(StandInDevice.camera());
        assertEquals("Sync with phone", again.checkTypeText.getText().toString());
        // The server is shown with port 123 appended, as on the first read.
        assertEquals("time.google.com:123", again.ntpServerText.getText().toString());
    }

    @Test
    public void keepsADaysTimesCopiedToOtherDays() throws Exception {
        Prc0912VideoPlanActivity a = open(StandInDevice.camera());
        tap(a.findViewById(R.id.ll_plan_week));
        ActivityController<Prc0912SelectWeekActivity> week = openNext(a, Prc0912SelectWeekActivity.class);
        pickRow(week.get(), 1);
        returnResult(a, week);
        assertEquals("Monday", a.weekText.getText().toString());
        // Monday, row 1, starts with a single time that spans the whole day.
        assertEquals("00:00 - 23:59", firstTime(a));

        tap(a.planTimesLayout.getChildAt(0));
        ActivityController<Prc0912SelectPlanTimeActivity> time = openNext(a, Prc0912SelectPlanTimeActivity.class);
        time.get().startPicker.setHour(8);
        time.get().endPicker.setHour(12);
        time.get().endPicker.setMinute(30);
        // prc0912_menu_btn1 confirms the picker; the start minute stays 0, which gives 08:00 -
        // 12:30.
        tap(time.get().findViewById(R.id.prc0912_menu_btn1));
        returnResult(a, time);
        assertEquals("08:00 - 12:30", firstTime(a));

        tap(a.findViewById(R.id.btn_copy_plan));
        ActivityController<Prc0912SelectWeeksActivity> days = openNext(a, Prc0912SelectWeeksActivity.class);
        androidx.recyclerview.widget.RecyclerView boxes = days.get().findViewById(R.id.prc0912_recycler);
        // Ticks position 3 only, so the edited times are copied to that day and to no other.
        tap(boxes.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.prc0912_cb_select));
        tap(days.get().findViewById(R.id.prc0912_menu_btn1));
        returnResult(a, days);
        tap(a.findViewById(R.id.btn_save_plan));
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));

        // Plan entries follow the week's positions, so index 3 holds the copy. Times are seconds
        // from midnight: 8 * 3600 = 28800 and 12 * 3600 + 30 * 60 = 45000.
        JSONObject wednesday = StandInDevice.value(124, 0).optJSONArray("Plan").optJSONObject(3).optJSONArray("Time").optJSONObject(0);
        assertEquals(8 * 3600, wednesday.optInt("Start"));
        assertEquals(12 * 3600 + 30 * 60, wednesday.optInt("End"));
        // Position 2 was not ticked, so its first time still starts at 0.
        assertEquals(0, StandInDevice.value(124, 0).optJSONArray("Plan").optJSONObject(2).optJSONArray("Time").optJSONObject(0).optInt("Start"));
    }

    @Test
    public void refusesATimeThatEndsBeforeItStarts() throws Exception {
        Prc0912VideoPlanActivity a = open(StandInDevice.camera());
        String before = firstTime(a);
        tap(a.planTimesLayout.getChildAt(0));
        ActivityController<Prc0912SelectPlanTimeActivity> time = openNext(a, Prc0912SelectPlanTimeActivity.class);
        time.get().startPicker.setHour(12);
        time.get().endPicker.setHour(8);
        tap(time.get().findViewById(R.id.prc0912_menu_btn1));
        returnResult(a, time);
        // A 12:00 start with an 08:00 end is refused with a toast, and the first row keeps its old
        // text.
        assertEquals("The end must be after the start", ShadowToast.getTextOfLatestToast());
        assertEquals(before, firstTime(a));
    }

    @Test
    public void theChannelPickerListsTheRecordersChannels() throws Exception {
        // recorderChannel(0) also puts the recorder and its four channel nodes into the app's node
        // list; the picker lists those four.
        Prc0912VideoPlanActivity a = open(StandInDevice.recorderChannel(0));
        tap(a.findViewById(R.id.ll_plan_channel));
        ActivityController<Prc0912SelectChannelActivity> channels = openNext(a, Prc0912SelectChannelActivity.class);
        assertEquals(4, channels.get().adapter.getData().size());
        pickRow(channels.get(), 2);
        returnResult(a, channels);
        // Row 2 is labelled Channel 3, so the labels count from 1; picking it reloads the plan for
        // that channel.
        waitFor(() -> "Channel 3".equals(a.channelText.getText().toString()));
        assertTrue(a.planTimesLayout.getChildCount() > 0);
    }
}
