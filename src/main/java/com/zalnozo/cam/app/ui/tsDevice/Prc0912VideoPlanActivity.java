/*
 * Reads the camera's clock settings, its time zone and one channel's recording plan on a worker
 * thread when the screen opens, and keeps them in devTime, zoneInfo and plan for display. Each
 * picker is started for a result and handled in onActivityResult. Clock and zone choices are sent
 * to the camera at once. Slot edits, slot deletes and day copies change plan only in memory until
 * savePlan sends the whole plan. Every camera call goes through ask on a worker thread, and its
 * answer is applied back on the UI thread, where showTime and showPlan redraw from the fields.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.RepDevAttribute;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.bean.Prc0912MultipleSelectBean;
import com.zalnozo.cam.app.bean.Prc0912SingleSelectBean;
import com.zalnozo.cam.app.json.DevRecordPlan;
import com.zalnozo.cam.app.json.Prc0912DevTimeRep;
import com.zalnozo.cam.app.json.baseCommand.Prc0912BaseCommandModel;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import device.DeviceClient;
import util.BackgroundTasks;

/**
 * A channel's recording schedule, with the camera's clock settings it runs on (time zone, how the
 * clock is set, NTP server). Extras: "currentId" (connection), "dwNodeId" (the device node whose
 * channels can be picked), "iChNo" (the channel).
 */
public class Prc0912VideoPlanActivity extends Prc0912WithBackActivity {
    /**
     * Request codes of the pickers this screen starts; onActivityResult tells their answers apart
     * by them, so each must stay distinct.
     */
    public static final int REQ_TIME_ZONE = 1;
    public static final int REQ_CHECK_TYPE = 2;
    public static final int REQ_NTP_SERVER = 3;
    public static final int REQ_CHANNEL = 4;
    public static final int REQ_WEEK = 5;
    public static final int REQ_PLAN_TIME = 6;
    public static final int REQ_COPY_DAYS = 7;
    /** Plan-time position of a time slot not yet in the day. */
    public static final int NEW_SLOT = -1;
    /** check_type of a clock set from an NTP server. */
    public static final int CHECK_BY_NTP = 1;

    /**
     * Connection ID passed to every camera call made through ask.
     */
    public String currentId;
    public String parentNodeId;
    /**
     * Zero-based channel number; it goes into every attribute and plan request and is shown as
     * channel + 1.
     */
    public int channel;
    public Prc0912MyApplication app;
    /** The camera's clock settings and its time zone, as last read or saved; null until read. */
    public Prc0912DevTimeRep.ValueBean devTime;
    /**
     * Zone as the camera reports it, shown through zoneLabel; null until read or when the read
     * failed, and replaced only after the camera accepts a new zone.
     */
    public String zoneInfo;
    /** The channel's schedule as read and edited; sent on save. Null until read. */
    public DevRecordPlan.ValueBean plan;
    /** The weekday shown, 0 = Sunday. */
    public int day;

    public TextView timeZoneText;
    public TextView checkTypeText;
    public View ntpServerLayout;
    public TextView ntpServerText;
    public TextView channelText;
    public TextView weekText;
    public LinearLayout planTimesLayout;

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_video_plan;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        currentId = intent.getStringExtra("currentId");
        parentNodeId = intent.getStringExtra("dwNodeId");
        channel = intent.getIntExtra("iChNo", 0);
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        timeZoneText = findViewById(R.id.tv_time_zone);
        checkTypeText = findViewById(R.id.tv_check_time_type);
        ntpServerLayout = findViewById(R.id.ll_ntp_server);
        ntpServerText = findViewById(R.id.tv_ntp_server);
        channelText = findViewById(R.id.tv_plan_channel);
        weekText = findViewById(R.id.tv_plan_week);
        planTimesLayout = findViewById(R.id.ll_plan_times);
        findViewById(R.id.ll_time_zone).setOnClickListener(v -> Prc0912SelectTimeZoneActivity.start(this, REQ_TIME_ZONE));
        findViewById(R.id.ll_check_time_type).setOnClickListener(v -> Prc0912SelectCheckTimeTypesActivity.start(this, REQ_CHECK_TYPE));
        ntpServerLayout.setOnClickListener(v -> {
            if (devTime != null && devTime.srv_list != null) Prc0912SelectNTPServerActivity.start(this, REQ_NTP_SERVER, devTime.srv_list);
        });
        findViewById(R.id.ll_plan_channel).setOnClickListener(v -> Prc0912SelectChannelActivity.start(this, REQ_CHANNEL, channels()));
        findViewById(R.id.ll_plan_week).setOnClickListener(v -> Prc0912SelectWeekActivity.start(this, REQ_WEEK));
        findViewById(R.id.btn_add_plan_time).setOnClickListener(v -> {
            if (plan != null) Prc0912SelectPlanTimeActivity.start(this, REQ_PLAN_TIME, NEW_SLOT);
        });
        findViewById(R.id.btn_copy_plan).setOnClickListener(v -> {
            if (plan != null) Prc0912SelectWeeksActivity.start(this, REQ_COPY_DAYS);
        });
        findViewById(R.id.btn_save_plan).setOnClickListener(v -> savePlan());
    }

    @Override
    public void initData() {
        super.initData();
        app = (Prc0912MyApplication) getApplicationContext();
        // Turns Calendar's 1-based weekday into a 0-based index: Sunday (1) gives 0 and Saturday
        // (7) gives 6, which is the index used for plan.Plan and the weeks array.
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        showLoading();
        // The three reads run one after another on the same worker thread; the UI is touched only
        // inside runOnUiThread, after all three have returned.
        BackgroundTasks.execute(() -> {
            Prc0912DevTimeRep time = ask(timeRequest(0, null), Prc0912DevTimeRep.class);
            RepDevAttribute attribute = ask(attributeRequest(0, null), RepDevAttribute.class);
            DevRecordPlan schedule = ask(planRequest(0, null), DevRecordPlan.class);
            runOnUiThread(() -> {
                hideLoading();
                // A read counts only when an answer came, its result is 1 and it has a value; a
                // failed read leaves its field null, and the pickers that need that field then do
                // nothing.
                boolean timeRead = time != null && time.getResult() == 1 && time.getValue() != null;
                boolean zoneRead = attribute != null && attribute.getResult() == 1 && attribute.getValue() != null;
                devTime = timeRead ? time.getValue() : null;
                zoneInfo = zoneRead && attribute.getValue().time != null ? attribute.getValue().time.zone_info : null;
                onPlanRead(schedule);
                // The plan read reports its own failure in onPlanRead, so a failed plan read
                // together with a failed clock read shows two toasts.
                if (!timeRead || !zoneRead) showToast(R.string.prc0912_get_failed);
                showTime();
            });
        });
    }

    /** The channels of the device this channel belongs to, else just this channel. */
    public final ArrayList<Integer> channels() {
        // Channel numbers are deduplicated; with no parent node, or no children found, the list
        // falls back to the current channel, so the picker always gets at least one entry.
        ArrayList<Integer> list = new ArrayList<>();
        if (parentNodeId != null) {
            for (Prc0912PlayNode node : app.getChildNodes(parentNodeId)) {
                if (!list.contains(node.getDev_ch_no())) list.add(node.getDev_ch_no());
            }
        }
        if (list.isEmpty()) list.add(channel);
        return list;
    }

    private Prc0912DevTimeRep timeRequest(int type, Prc0912DevTimeRep.ValueBean value) {
        Prc0912DevTimeRep request = new Prc0912DevTimeRep();
        // Type 0 is used here for reads and 1 for writes; a read leaves the value null.
        request.setRequest_Type(type);
        request.setValue(value);
        return request;
    }

    private RepDevAttribute attributeRequest(int type, String zone) {
        RepDevAttribute request = new RepDevAttribute();
        request.setRequest_Type(type);
        RepDevAttribute.ValueBean value = new RepDevAttribute.ValueBean();
        value.channel = channel;
        // Only a write carries a zone; a read sends just the channel.
        if (zone != null) {
            value.time = new RepDevAttribute.TimeZone();
            value.time.zone_info = zone;
        }
        request.setValue(value);
        return request;
    }

    private DevRecordPlan planRequest(int type, DevRecordPlan.ValueBean value) {
        DevRecordPlan request = new DevRecordPlan();
        request.setRequest_Type(type);
        // A read sends a fresh value with only the channel set; a write sends the given plan as it
        // is.
        if (value == null) {
            value = new DevRecordPlan.ValueBean();
            value.channel = channel;
        }
        request.setValue(value);
        return request;
    }

    /** Sends one command (on a worker thread); the camera's answer, or null when it did not answer. */
    private <T> T ask(Prc0912BaseCommandModel request, Class<T> answerType) {
        DeviceClient client = app.getDeviceClient();
        // Every command goes through the same custom function of the device client, with the
        // request serialized by toBytes; a ret of -1 is treated as no answer.
        DevResponse response = client.callCustomFunc(currentId, 0x10203, request.toBytes());
        if (response == null || response.ret == -1) return null;
        // An answer that fails to parse into answerType is handled like no answer, so callers only
        // check for null and then the result field.
        try {
            return JSON.parseObject(response.responseJson, answerType);
        } catch (JSONException e) {
            return null;
        }
    }

    private void onPlanRead(DevRecordPlan schedule) {
        if (schedule == null || schedule.getResult() != 1 || schedule.getValue() == null) {
            plan = null;
            showToast(R.string.prc0912_get_failed);
        } else {
            // The list is then padded to seven days, one per weekday index 0 to 6, so
            // plan.Plan.get(day) in showPlan, putTimeSlot and copyDay stays in range; a longer
            // list is left as it is.
            plan = schedule.getValue();
            while (plan.Plan.size() < 7) plan.Plan.add(new DevRecordPlan.DayPlan());
        }
        showPlan();
    }

    public final void showTime() {
        timeZoneText.setText(zoneInfo == null ? "" : zoneLabel(zoneInfo));
        String[] types = getResources().getStringArray(R.array.check_time_types);
        // check_type is 1-based against the types array: check_type 2 shows types[1]. A 0, a value
        // past the array's end, or an unread devTime shows an empty label.
        boolean known = devTime != null && devTime.check_type >= 1 && devTime.check_type <= types.length;
        checkTypeText.setText(known ? types[devTime.check_type - 1] : "");
        // The NTP server row appears only when the clock is set from NTP.
        ntpServerLayout.setVisibility(devTime != null && devTime.check_type == CHECK_BY_NTP ? View.VISIBLE : View.GONE);
        // Shown as address:port; with no address the label is blank even when a port is set.
        ntpServerText.setText(devTime == null || devTime.ntp_addr == null ? "" : devTime.ntp_addr + ":" + devTime.ntp_port);
    }

    /** The zone list's label for an offset zone ("GMT+08:00 ..."), else the zone ID itself. */
    private String zoneLabel(String zone) {
        for (String name : getResources().getStringArray(R.array.prc0912local_time_zone_name)) {
            // The first label that starts with the zone wins; a zone that starts no label, such as
            // a Region/City ID, is shown unchanged.
            if (name.startsWith(zone)) return name;
        }
        return zone;
    }

    public final void showPlan() {
        // channel is zero-based, so channel 0 is shown as 1.
        channelText.setText(getString(R.string.channelprc0912_) + (channel + 1));
        weekText.setText(getResources().getStringArray(R.array.weeks)[day]);
        // Rows are rebuilt from plan on every call, so any change to plan is only seen after
        // showPlan runs.
        planTimesLayout.removeAllViews();
        // Without a plan the day is drawn as empty and gets the placeholder row.
        List<DevRecordPlan.TimeSlot> slots = plan == null ? new ArrayList<>() : plan.Plan.get(day).Time;
        for (int i = 0; i < slots.size(); i++) {
            // The row's index in the sorted day list is captured per row; the slot editor returns
            // it, and putTimeSlot uses it to pick the slot.
            final int position = i;
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_plan_time, planTimesLayout, false);
            row.setText(formatTime(slots.get(i).Start) + " - " + formatTime(slots.get(i).End));
            row.setOnClickListener(v -> Prc0912SelectPlanTimeActivity.start(this, REQ_PLAN_TIME, position));
            // A long press deletes the slot from the in-memory plan only; the camera sees the
            // change at the next save. The redraw rebuilds every row, so the positions the other
            // rows hold match the shortened list.
            row.setOnLongClickListener(v -> {
                plan.Plan.get(day).Time.remove(position);
                showPlan();
                return true;
            });
            planTimesLayout.addView(row);
        }
        if (slots.isEmpty()) {
            TextView none = (TextView) getLayoutInflater().inflate(R.layout.item_plan_time, planTimesLayout, false);
            none.setText(R.string.settings_plan_no_time);
            planTimesLayout.addView(none);
        }
    }

    private static String formatTime(int seconds) {
        // Seconds since midnight become hours and minutes, with leftover seconds dropped: 30600
        // gives 08:30, and so does 30659.
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and answers without data change nothing.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case REQ_TIME_ZONE: {
                Prc0912SingleSelectBean zone = data.getParcelableExtra("SelectTimeZone");
                // The zone is sent to the camera at once; zoneInfo changes only when the camera
                // accepts it.
                if (zone != null) sendTimeZone(zone.getValue());
                break;
            }
            case REQ_CHECK_TYPE: {
                Prc0912SingleSelectBean type = data.getParcelableExtra("SelectCheckTimeType");
                // Clock edits need devTime. They are made on a copy, so devTime keeps the camera's
                // values until the write succeeds.
                if (type != null && devTime != null) {
                    Prc0912DevTimeRep.ValueBean changed = copyTime();
                    changed.check_type = type.getId();
                    sendTime(changed);
                }
                break;
            }
            case REQ_NTP_SERVER: {
                Prc0912SingleSelectBean server = data.getParcelableExtra("SelectNTPServer");
                if (server != null && devTime != null) {
                    Prc0912DevTimeRep.ValueBean changed = copyTime();
                    changed.ntp_addr = server.getValue();
                    // The NTP picker returns the server address as its value and the port as its
                    // id.
                    changed.ntp_port = server.getId();
                    sendTime(changed);
                }
                break;
            }
            case REQ_CHANNEL: {
                Prc0912SingleSelectBean picked = data.getParcelableExtra("SelectChannel");
                // Another channel reloads its plan from the camera, which replaces plan and drops
                // unsaved edits made for the previous channel; picking the same channel does
                // nothing.
                if (picked != null && picked.getId() != channel) {
                    channel = picked.getId();
                    loadPlan();
                }
                break;
            }
            case REQ_WEEK: {
                Prc0912SingleSelectBean picked = data.getParcelableExtra("SelectWeek");
                if (picked != null) {
                    // The picked id is used directly as the 0-based day index, as in initData.
                    day = picked.getId();
                    showPlan();
                }
                break;
            }
            case REQ_PLAN_TIME:
                // A missing position defaults to NEW_SLOT, so the slot is added instead of
                // replacing one.
                putTimeSlot(data.getIntExtra("position", NEW_SLOT), data.getIntExtra("startTime", 0), data.getIntExtra("endTime", 0));
                break;
            case REQ_COPY_DAYS: {
                ArrayList<Prc0912MultipleSelectBean> days = data.getParcelableArrayListExtra("SelectWeeks");
                // copyDay needs a read plan to copy from.
                if (days != null && plan != null) copyDay(days);
                break;
            }
            default:
                break;
        }
    }

    /** Adds or replaces a time slot of the day shown; the end must come after the start. */
    public final void putTimeSlot(int position, int start, int end) {
        if (plan == null) return;
        // end <= start rejects empty and reversed slots, for example 3600 to 3600.
        if (end <= start) {
            showToast(R.string.settings_plan_time_invalid);
            return;
        }
        List<DevRecordPlan.TimeSlot> slots = plan.Plan.get(day).Time;
        // A position inside the day's list edits that slot in place; NEW_SLOT or any out-of-range
        // position makes a new slot.
        DevRecordPlan.TimeSlot slot = position >= 0 && position < slots.size() ? slots.get(position) : new DevRecordPlan.TimeSlot();
        slot.Start = start;
        slot.End = end;
        // An edited slot is already in the list, so only a new slot is appended.
        if (!slots.contains(slot)) slots.add(slot);
        // The slots are kept sorted by start, so rows and the positions they hand out follow time
        // order.
        slots.sort((a, b) -> Integer.compare(a.Start, b.Start));
        showPlan();
    }

    private void copyDay(List<Prc0912MultipleSelectBean> days) {
        for (Prc0912MultipleSelectBean target : days) {
            // The shown day and ids outside the plan's days are skipped; each target day is
            // replaced whole, not merged.
            if (target.getId() == day || target.getId() < 0 || target.getId() >= plan.Plan.size()) continue;
            DevRecordPlan.DayPlan copy = new DevRecordPlan.DayPlan();
            for (DevRecordPlan.TimeSlot slot : plan.Plan.get(day).Time) {
                // New slot objects are made for each target day, so editing one day later does not
                // change the days it was copied to.
                DevRecordPlan.TimeSlot same = new DevRecordPlan.TimeSlot();
                same.Start = slot.Start;
                same.End = slot.End;
                copy.Time.add(same);
            }
            // The shown day is never a target, so the rows on screen need no redraw.
            plan.Plan.set(target.getId(), copy);
        }
    }

    private Prc0912DevTimeRep.ValueBean copyTime() {
        Prc0912DevTimeRep.ValueBean copy = new Prc0912DevTimeRep.ValueBean();
        copy.check_type = devTime.check_type;
        copy.ntp_addr = devTime.ntp_addr;
        copy.ntp_port = devTime.ntp_port;
        // srv_list is the same list object as in devTime, not a copy.
        copy.srv_list = devTime.srv_list;
        return copy;
    }

    private void loadPlan() {
        // Only the plan is read again for the newly picked channel.
        showLoading();
        BackgroundTasks.execute(() -> {
            DevRecordPlan schedule = ask(planRequest(0, null), DevRecordPlan.class);
            runOnUiThread(() -> {
                hideLoading();
                onPlanRead(schedule);
            });
        });
    }

    private void sendTimeZone(String zone) {
        showLoading();
        BackgroundTasks.execute(() -> {
            RepDevAttribute answer = ask(attributeRequest(1, zone), RepDevAttribute.class);
            runOnUiThread(() -> {
                hideLoading();
                // A write counts as accepted only when the answer's result is 1.
                if (answer != null && answer.getResult() == 1) zoneInfo = zone;
                afterSave(answer != null && answer.getResult() == 1);
            });
        });
    }

    private void sendTime(Prc0912DevTimeRep.ValueBean changed) {
        showLoading();
        BackgroundTasks.execute(() -> {
            Prc0912DevTimeRep answer = ask(timeRequest(1, changed), Prc0912DevTimeRep.class);
            runOnUiThread(() -> {
                hideLoading();
                // devTime is replaced by the sent copy only on success, so a failed write leaves
                // the shown settings as they were.
                if (answer != null && answer.getResult() == 1) devTime = changed;
                afterSave(answer != null && answer.getResult() == 1);
            });
        });
    }

    public final void savePlan() {
        // Nothing is sent before a plan has been read.
        if (plan == null) return;
        // The plan is stamped with the current channel before it goes out as the write's value.
        plan.channel = channel;
        DevRecordPlan request = planRequest(1, plan);
        showLoading();
        BackgroundTasks.execute(() -> {
            DevRecordPlan answer = ask(request, DevRecordPlan.class);
            runOnUiThread(() -> {
                hideLoading();
                afterSave(answer != null && answer.getResult() == 1);
            });
        });
    }

    private void afterSave(boolean saved) {
        // Every write ends here; showTime redraws so the labels follow devTime and zoneInfo.
        showToast(saved ? R.string.modify_prc0912_success : R.string.modify_prc0912_failed);
        showTime();
    }
}
