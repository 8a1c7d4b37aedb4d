/*
 * Lets the user edit the weekly schedule of one alarm type on one device channel and send it back
 * to the device. initView uses AcMultiAlarmSettings.editTimerType to pick one BaseEnable out of
 * the already loaded AcMultiAlarmSettings.multiChannelAlarm and keeps it in currentEnable, and
 * every later edit changes that object in place. showTimePlan displays its seven-day plan in one
 * of two ways: fixed rows with one slot per day, or a list with several slots per day. Taps on
 * times and switches go through showTimePicker and setEnable, which write seconds-of-day values
 * and enable flags into the plan. setDeviceAlarm sends the plan on a background thread and closes
 * the screen once the device reports success.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.adapter.AlarmTimerAdapter;
import com.zalnozo.cam.app.json.MultiChannelAlarm;
import com.zalnozo.cam.app.json.Prc0912ChannelInfoRep;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import java.util.Arrays;

import device.DeviceClient;

/**
 * Edits the weekly alarm time plan of a device channel.
 */
public class AcAlarmTimer extends Prc0912WithBackActivity {

    /**
     * scrollView holds the fixed seven-row layout, and timerList is the list used instead when a
     * day carries more than one slot; showTimePlan shows one and hides the other.
     */
    public NestedScrollView scrollView;
    public RecyclerView timerList;

    /**
     * Created only in the list layout and null in the fixed-row layout, which showTimePicker
     * checks before refreshing.
     */
    public AlarmTimerAdapter adapter;

    /**
     * Index i of startTimeViews, endTimeViews and enableSwitches is day i of the plan; the click
     * handlers find the day by matching the tapped view's id against these arrays.
     */
    public TextView[] startTimeViews;

    public TextView[] endTimeViews;

    public SwitchCompat[] enableSwitches;

    /**
     * Both come from the "node" extra; connParams stays null when there is no node, and
     * setDeviceAlarm then does nothing.
     */
    public Prc0912PlayNode playNode;
    public String connParams;

    /**
     * Null when editTimerType matches none of the handled types; setEnable, setStartTime and
     * setEndTime then return at once.
     */
    public MultiChannelAlarm.BaseEnable currentEnable;

    public Prc0912MyApplication application;

    /**
     * Stores the node as a Serializable extra under "node", the key initView reads back.
     */
    public static void launch(final Context context, final Prc0912PlayNode node) {
        final Intent intent = new Intent(context, AcAlarmTimer.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_alarm_timer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        application = (Prc0912MyApplication) (getApplicationContext());
        super.initView(savedInstanceState);

        Intent intent = getIntent();
        playNode = (Prc0912PlayNode) intent.getSerializableExtra("node");
        if (playNode != null) {
            connParams = playNode.getConnParams();
        }

        // AcMultiAlarmSettings.multiChannelAlarm and its value must already be loaded before this screen
        // opens, because they are dereferenced here. If no branch matches, currentEnable stays
        // null and no plan is shown.
        if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.human_motion) {
            currentEnable = AcMultiAlarmSettings.multiChannelAlarm.getValue().getHuman();
        } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.motion) {
            currentEnable = AcMultiAlarmSettings.multiChannelAlarm.getValue().getMotion();
        } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.video_hide) {
            currentEnable = AcMultiAlarmSettings.multiChannelAlarm.getValue().getVideoBlind();
        } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.helmet) {
            currentEnable = AcMultiAlarmSettings.multiChannelAlarm.getValue().getHelmet();
        } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.flame) {
            currentEnable = AcMultiAlarmSettings.multiChannelAlarm.getValue().getFlame();
        } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.ebike) {
            currentEnable = AcMultiAlarmSettings.multiChannelAlarm.getValue().getEbike();
        } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.tripWire) {
            currentEnable = AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire();
        } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.faceCapture) {
            currentEnable = AcMultiAlarmSettings.multiChannelAlarm.getValue().getFaceCapture();
        }

        // Called with null when no type matched, in which case showTimePlan returns without
        // showing anything.
        showTimePlan(currentEnable);
    }

    @SuppressLint("DefaultLocale")
    public String formatSeconds(int s) {
        int h = s / 3600;
        int m = s % 3600 / 60;
        return String.format("%02d:%02d", h, m);
    }

    /**
     * Returns without showing anything if the plan is missing, does not have exactly seven days,
     * or day 0 has no slot array. Day 0 alone decides the layout: exactly one slot there means the
     * fixed rows, and any other count means the list.
     */
    public void showTimePlan(MultiChannelAlarm.BaseEnable enable) {
        if (enable == null) {
            return;
        }
        MultiChannelAlarm.TimePlan[] timer = enable.getTimer().getTimePlan();
        if (timer == null) {
            return;
        }
        if (timer.length != 7) {
            return;
        }
        if (timer[0].getTime() == null) {
            return;
        }
        if (timer[0].getTime().length == 1) {
            scrollView.setVisibility(View.VISIBLE);
            timerList.setVisibility(View.GONE);
            // Every day is expected to have a slot 0 here, although only day 0's slot array was
            // checked above.
            for (int i = 0; i < startTimeViews.length; i++) {
                MultiChannelAlarm.TimeSlot slot = timer[i].getTime()[0];
                // An end of 24:00 is shown as 23:59
                if (slot.getEnd() == 0x15180) {
                    // The change is written into the slot itself, so a later save sends it too;
                    // formatSeconds then renders it as "23:59".
                    slot.setEnd(0x1517f);
                }
                startTimeViews[i].setText(formatSeconds(slot.getStart()));
                endTimeViews[i].setText(formatSeconds(slot.getEnd()));
                // An enable value of 1 turns the switch on; any other value leaves it off.
                enableSwitches[i].setChecked(timer[i].getEnable() == 1);
            }
        } else {
            // Ids of up to four slot buttons in each list row. A button's position in this array
            // becomes the slot index passed to showTimePicker, and the row position becomes the
            // day.
            final int[] buttonsFirst = {R.id.ll00, R.id.ll01, R.id.ll02, R.id.ll03};
            scrollView.setVisibility(View.GONE);
            timerList.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter are set up on every call.
            timerList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new AlarmTimerAdapter(this);
            adapter.bindToRecyclerView(timerList);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == buttonsFirst[0]) {
                        showTimePicker(position, 0);
                    } else if (view.getId() == buttonsFirst[1]) {
                        showTimePicker(position, 1);
                    } else if (view.getId() == buttonsFirst[2]) {
                        showTimePicker(position, 2);
                    } else if (view.getId() == buttonsFirst[3]) {
                        showTimePicker(position, 3);
                    }
                }
            });
            // Arrays.asList gives the adapter a list view over the plan array itself, so slot
            // edits made in the dialog appear after notifyDataSetChanged.
            adapter.replaceData(Arrays.asList(timer));
        }
    }

    /**
     * Does nothing without connection parameters or loaded alarm settings. initView sets
     * connParams only when playNode is non-null, so passing this check also means playNode can
     * supply the channel number below.
     */
    public void setDeviceAlarm() {
        if (TextUtils.isEmpty(connParams) || AcMultiAlarmSettings.multiChannelAlarm == null) {
            return;
        }
        // The worker hides the loading view again once callCustomFunc has returned.
        showLoading();
        new Thread(){
            @Override
            public void run() {
                DeviceClient deviceClient = application.getDeviceClient();
                // The request carries only the edited alarm type and the channel; every other
                // field of the ValueBean stays unset.
                MultiChannelAlarm alarm = new MultiChannelAlarm();
                alarm.setOperation(112);
                alarm.setRequest_Type(1);
                MultiChannelAlarm.ValueBean main = new MultiChannelAlarm.ValueBean();
                // Each setter takes a concrete subtype, so currentEnable is cast to the one that
                // type uses: TripWireEnable for tripWire and Enable for the rest. No setter runs
                // if editTimerType matches none of them.
                if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.human_motion) {
                    main.setHuman((MultiChannelAlarm.Enable) currentEnable);
                } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.motion) {
                    main.setMotion((MultiChannelAlarm.Enable) currentEnable);
                } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.video_hide) {
                    main.setVideoBlind((MultiChannelAlarm.Enable) currentEnable);
                } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.helmet) {
                    main.setHelmet((MultiChannelAlarm.Enable) currentEnable);
                } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.flame) {
                    main.setFlame((MultiChannelAlarm.Enable) currentEnable);
                } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.ebike) {
                    main.setEbike((MultiChannelAlarm.Enable) currentEnable);
                } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.tripWire) {
                    main.setTripWire((MultiChannelAlarm.TripWireEnable) currentEnable);
                } else if (AcMultiAlarmSettings.editTimerType == AcMultiAlarmSettings.EditTimerType.faceCapture) {
                    main.setFaceCapture((MultiChannelAlarm.Enable) currentEnable);
                }
                main.setChannel(playNode.getDev_ch_no());
                alarm.setValue(main);
                // The request is serialized with Gson and sent as raw bytes. callCustomFunc
                // returns the device's reply directly, so the wait happens here, off the UI
                // thread.
                String json = new Gson().toJson(alarm);
                DevResponse response = deviceClient.callCustomFunc(connParams, 66051, json.getBytes());
                // Here this is the anonymous Thread, so these method references reach the helper
                // methods below, which call back into the activity through AcAlarmTimer.this.
                runOnUiThread(this::hideLoadingView);
                // A null response or a ret of -1 is treated as a connection failure: a toast is
                // shown and the screen stays open.
                if (response == null || response.ret == -1) {
                    runOnUiThread(this::showConnectError);
                    return;
                }
                // The reply is parsed with fastjson; only a result of 1 closes the screen, and any
                // other result or a null parse leaves it open with no message.
                Prc0912ChannelInfoRep rep = JSON.parseObject(response.responseJson, Prc0912ChannelInfoRep.class);
                if (rep == null || rep.getResult() != 1) {
                    return;
                }
                runOnUiThread(this::closeScreen);
            }

            private void hideLoadingView() {
                AcAlarmTimer.this.hideLoading();
            }

            private void closeScreen() {
                AcAlarmTimer.this.finish();
            }

            private void showConnectError() {
                showToast(R.string.prc0912_connect_fail);
            }
        }.start();
    }

    /**
     * Maps the tapped switch to its day by id and stores that day's enable flag. Read after a
     * click, isChecked already holds the new state, because a compound button toggles before its
     * click listener runs.
     */
    public void setEnable(SwitchCompat switchCompat) {
        if (currentEnable == null) {
            return;
        }

        for (int i = 0; i < enableSwitches.length; i++) {
            if (switchCompat.getId() == enableSwitches[i].getId()) {
                // 1 = enabled, 2 = disabled
                final int enable = switchCompat.isChecked() ? 1 : 2;
                currentEnable.getTimer().getTimePlan()[i].setEnable(enable);
                break;
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public void showTimePicker(final int dayIndex, final int index) {

        if (dayIndex >= enableSwitches.length) {
            return;
        }

        MultiChannelAlarm.TimeSlot slot = currentEnable.getTimer().getTimePlan()[dayIndex].getTime()[index];

        // Each variable first holds the total seconds, takes its minute part, and is then divided
        // down to the hour: 30600 gives minute 30 and hour 8.
        int startHour = slot.getStart();
        int startMinute = startHour % 3600 / 60;
        startHour /= 3600;

        // An end written by the dialog, such as 63959, also comes back as 17:45, because the extra
        // 59 seconds are dropped.
        int endHour = slot.getEnd();
        int endMinute = endHour % 3600 / 60;
        endHour /= 3600;

        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_time, null);
        final TimePicker startTimePick = view.findViewById(R.id.prc0912_tp_start);
        startTimePick.setCurrentHour(startHour);
        startTimePick.setCurrentMinute(startMinute);
        startTimePick.setIs24HourView(true);

        final TimePicker endTimePick = view.findViewById(R.id.prc0912_tp_end);
        endTimePick.setIs24HourView(true);
        endTimePick.setCurrentHour(endHour);
        endTimePick.setCurrentMinute(endMinute);

        // Check box i stands for day i. Only the tapped day starts checked, and checking more days
        // copies the same times onto them.
        final int[] weekIds = {R.id.ck_week0, R.id.ck_week1, R.id.ck_week2, R.id.ck_week3, R.id.ck_week4, R.id.ck_week5, R.id.ck_week6};
        final CheckBox[] weekBoxes = new CheckBox[weekIds.length];
        for (int i = 0; i < weekIds.length; i++) {
            CheckBox checkBox = view.findViewById(weekIds[i]);
            weekBoxes[i] = checkBox;
            if (i == dayIndex) {
                checkBox.setChecked(true);
            }
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.time_prc0912_set)
                .setView(view)
                .setPositiveButton(R.string.confirmprc0912_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < weekIds.length; i++) {
                            if (weekBoxes[i].isChecked()) {
                                // The fixed-row text views are updated even in the list layout,
                                // where they are hidden.
                                startTimeViews[i].setText(String.format("%02d:%02d", startTimePick.getCurrentHour(), startTimePick.getCurrentMinute()));
                                endTimeViews[i].setText(String.format("%02d:%02d", endTimePick.getCurrentHour(), endTimePick.getCurrentMinute()));
                                // The slot number tapped on one day is written on every checked
                                // day, so each checked day must have that slot; for example, 08:30
                                // to 17:45 gives start 30600 and end 63959.
                                MultiChannelAlarm.TimeSlot slot = currentEnable.getTimer().getTimePlan()[i].getTime()[index];
                                slot.setStart(startTimePick.getCurrentHour() * 3600 + startTimePick.getCurrentMinute() * 60);
                                // The end covers the whole selected minute
                                slot.setEnd(endTimePick.getCurrentHour() * 3600 + endTimePick.getCurrentMinute() * 60 + 59);
                            }
                        }

                        // adapter is null in the fixed-row layout, whose text views were already
                        // set above.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }).setNegativeButton(R.string.prc0912_cancel, null).show();
    }

    /**
     * A start tap and an end tap both open the same dialog for slot 0 of the matched day, since
     * the dialog edits both times together.
     */
    public void setEndTime(View v) {
        if (currentEnable == null) {
            return;
        }

        for (int i = 0; i < endTimeViews.length; i++) {
            if (v.getId() == endTimeViews[i].getId()) {
                showTimePicker(i, 0);
                break;
            }
        }
    }

    /**
     * Same lookup as setEndTime, using the ids of the start views.
     */
    public void setStartTime(View v) {
        if (currentEnable == null) {
            return;
        }
        for (int i = 0; i < startTimeViews.length; i++) {
            if (v.getId() == startTimeViews[i].getId()) {
                showTimePicker(i, 0);
                break;
            }
        }
    }
}
