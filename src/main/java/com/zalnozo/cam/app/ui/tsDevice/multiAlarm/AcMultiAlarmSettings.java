/*
 * Reads one channel's multi-kind alarm configuration from the camera, shows a group for each kind
 * the reply carries, and writes back a single kind whenever its switch is tapped. The
 * configuration is kept in the static multiChannelAlarm. initView clears it, and loadAlarm fills
 * it at start and again on every return to this screen. Three id tables, indexed by EditTimerType
 * ordinal, tie each kind to its group, its switch and its timer row. Every action here returns
 * early until a load has succeeded, and a failed load closes the screen.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.json.MultiChannelAlarm;
import com.zalnozo.cam.app.json.Prc0912ChannelInfoRep;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ApiCallbacks;
import util.BackgroundTasks;

/**
 * Alarm settings of a channel on a camera with several alarm kinds (Operation 112). It loads the
 * channel's alarm configuration into multiChannelAlarm, which the sub-screens read and edit, shows
 * an on/off switch and the rows of each kind the camera has, and opens the sub-screens with the
 * channel's node. Opened by the camera settings screen with currentId, sDevId, dwNodeId and
 * deviceName.
 */
public class AcMultiAlarmSettings extends Prc0912WithBackActivity {

    /** The alarm kind whose time plan AcAlarmTimer edits. */
    public enum EditTimerType {human_motion, motion, video_hide, helmet, flame, ebike, tripWire, faceCapture}

    /** The loaded configuration of the channel, shared with the sub-screens. */
    public static MultiChannelAlarm multiChannelAlarm;
    /**
     * Set by setTimer just before AcAlarmTimer is launched, and left at that kind afterwards.
     */
    public static EditTimerType editTimerType;

    // Indexed by EditTimerType ordinal.
    private static final int[] GROUPS = {R.id.ll_human_motion, R.id.ll_motion, R.id.ll_video_hide, R.id.ll_helmet,
            R.id.ll_flame, R.id.ll_ebike, R.id.ll_TripWire, R.id.ll_face_detect};
    /**
     * Like GROUPS and TIMERS, SWITCHES follows the enum order, and its length bounds the loop in
     * initView. All three arrays must keep the same length and order as EditTimerType, or a kind
     * gets another kind's views or an index falls out of range.
     */
    private static final int[] SWITCHES = {R.id.sw_human_motion, R.id.sw_motion, R.id.sw_video_hide, R.id.sw_helmet,
            R.id.sw_flame, R.id.sw_ebike, R.id.sw_TripWire, R.id.sw_face_detect};
    /**
     * setTimer maps a tapped timer row back to its kind by its position in this array.
     */
    private static final int[] TIMERS = {R.id.ll_human_motion_timer, R.id.ll_motion_timer, R.id.ll_video_hide_timer,
            R.id.ll_helmet_timer, R.id.ll_flame_timer, R.id.ll_ebike_timer, R.id.ll_TripWire_timer, R.id.ll_face_detect_timer};

    public Prc0912MyApplication app;
    /**
     * Connection string from the currentId extra. It is required, and it is also where findNode
     * reads the channel number when it builds the node from the extras.
     */
    public String connParams;
    /**
     * Always set once parseIntent returns true; every request reads its channel through
     * getDev_ch_no.
     */
    public Prc0912PlayNode playNode;
    /**
     * Filled in initView in enum order; undo in saveSwitch uses it to put a refused switch back.
     */
    public SwitchCompat[] switches = new SwitchCompat[SWITCHES.length];

    @Override
    public int getLayoutId() {
        return R.layout.ac_multi_alarm_settings;
    }

    @Override
    protected boolean parseIntent(Intent intent) {
        // The application context is cast to Prc0912MyApplication, which supplies the node list
        // and the device client.
        app = (Prc0912MyApplication) getApplicationContext();
        connParams = intent.getStringExtra("currentId");
        // With an empty currentId the method returns false before any node is looked up; otherwise
        // playNode is found or built.
        if (TextUtils.isEmpty(connParams)) {
            return false;
        }
        playNode = findNode(app, connParams, intent.getStringExtra("sDevId"), intent.getStringExtra("dwNodeId"),
                intent.getStringExtra("deviceName"));
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.prc0912title)).setText(playNode.getName());
        // Drops any configuration left from an earlier instance, so the actions stay inert until
        // this screen's own load succeeds.
        multiChannelAlarm = null;
        // The index i is both the enum ordinal and the array position. type is captured on each
        // pass, so each listener saves its own kind.
        for (int i = 0; i < SWITCHES.length; i++) {
            final EditTimerType type = EditTimerType.values()[i];
            switches[i] = findViewById(SWITCHES[i]);
            // A click listener rather than a checked-change listener, so the setChecked calls in
            // showAlarm and undo never send a request.
            switches[i].setOnClickListener(v -> saveSwitch(type, ((SwitchCompat) v).isChecked()));
            // All groups start hidden; showAlarm reveals only the kinds the camera reports.
            findViewById(GROUPS[i]).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_trip_wire_area).setOnClickListener(v -> openTripWire(true));
        findViewById(R.id.ll_trip_wire_lines).setOnClickListener(v -> openTripWire(false));
    }

    @Override
    public void initData() {
        loadAlarm();
    }

    /** Back from a sub-screen: show what the camera now holds. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A fresh read replaces multiChannelAlarm, so the switches show the camera's state after
        // any sub-screen.
        loadAlarm();
    }

    /**
     * The node of the channel from the device list; when the list does not hold it, one made from
     * the extras (the channel is the connection's DevChNo).
     */
    public static Prc0912PlayNode findNode(Prc0912MyApplication app, String connParams, String sDevId, String dwNodeId,
                                           String deviceName) {
        // A null dwNodeId skips the list search and always builds a new node.
        if (dwNodeId != null) {
            for (Prc0912PlayNode node : app.getNodeList()) {
                if (dwNodeId.equals(node.getNodeId())) {
                    return node;
                }
            }
        }
        // The built node gets sDevId both as its umid and in node.sDevId.
        Prc0912PlayNode node = new Prc0912PlayNode();
        node.connParams = connParams;
        node.umid = sDevId;
        node.node.sDevId = sDevId;
        node.node.dwNodeId = dwNodeId;
        node.setName(deviceName);
        // The search for DevChNo followed by digits ignores case and may match anywhere in
        // connParams. For example, "...&devchno=3&..." gives channel 3, and no match gives channel
        // 0.
        Matcher m = Pattern.compile("(?i)DevChNo=(\\d+)").matcher(connParams);
        node.dev_ch_no = m.find() ? Integer.parseInt(m.group(1)) : 0;
        node.node.iChNo = node.dev_ch_no;
        return node;
    }

    public void loadAlarm() {
        // Request_Type 0, where saveSwitch uses 1, with only the channel set in the value.
        MultiChannelAlarm req = new MultiChannelAlarm();
        req.setRequest_Type(0);
        MultiChannelAlarm.ValueBean value = new MultiChannelAlarm.ValueBean();
        value.setChannel(playNode.getDev_ch_no());
        req.setValue(value);
        showLoading();
        // The reply is delivered through the activity's handler. Both callbacks hide the loading
        // indicator first.
        BackgroundTasks.callCustomFuncAsync(app.getDeviceClient(), connParams, req.toBytes(), handler,
                new ApiCallbacks.ResultCallback<DevResponse, Integer>() {
                    @Override
                    public void onSuccess(DevResponse response) {
                        hideLoading();
                        // The same reply is parsed twice: fastjson reads the result code into
                        // Prc0912ChannelInfoRep, and Gson reads the full configuration.
                        Prc0912ChannelInfoRep rep = JSON.parseObject(response.responseJson, Prc0912ChannelInfoRep.class);
                        MultiChannelAlarm alarm = BackgroundTasks.getGson().fromJson(response.responseJson, MultiChannelAlarm.class);
                        // All four checks must pass (result 1 and a non-null value), or the screen
                        // closes.
                        if (rep == null || rep.getResult() != 1 || alarm == null || alarm.getValue() == null) {
                            onLoadFailed();
                            return;
                        }
                        // Stored only after the checks, so the field is either null or holds a
                        // non-null value.
                        multiChannelAlarm = alarm;
                        showAlarm(alarm.getValue());
                    }

                    @Override
                    public void onFailure(Integer error) {
                        hideLoading();
                        onLoadFailed();
                    }
                });
    }

    private void onLoadFailed() {
        // The toast comes before finish, and any failed read ends the screen, since nothing here
        // works without the configuration.
        showToast(R.string.prc0912_get_failed);
        finish();
    }

    /** Each kind the camera reports gets its group: its switch and its rows. */
    public void showAlarm(MultiChannelAlarm.ValueBean value) {
        // A kind is shown only when the reply holds its object. Its switch is on only when enable
        // is 1, so 2 or any other value shows it off.
        for (EditTimerType type : EditTimerType.values()) {
            MultiChannelAlarm.BaseEnable enable = getEnable(value, type);
            findViewById(GROUPS[type.ordinal()]).setVisibility(enable == null ? View.GONE : View.VISIBLE);
            switches[type.ordinal()].setChecked(enable != null && enable.getEnable() == 1);
        }
        MultiChannelAlarm.TripWireEnable tripWire = value.getTripWire();
        // The area and lines rows need a trip-wire picture frame whose Type is above 0. A missing
        // trip wire, a missing frame or Type 0 hides both rows.
        boolean canDraw = tripWire != null && tripWire.getPicFrame() != null && tripWire.getPicFrame().Type > 0;
        findViewById(R.id.ll_trip_wire_area).setVisibility(canDraw ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_trip_wire_lines).setVisibility(canDraw ? View.VISIBLE : View.GONE);
        MultiChannelAlarm.Enable human = value.getHuman();
        // The relay row appears only when the human kind has exactly three repeater entries.
        boolean repeater = human != null && human.getRepeater() != null && human.getRepeater().length == 3;
        findViewById(R.id.ll_human_motion_relay).setVisibility(repeater ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a kind to its object in the value. default catches only faceCapture, the one constant
     * not listed. The result is null when the value holds no object for that kind.
     */
    public static MultiChannelAlarm.BaseEnable getEnable(MultiChannelAlarm.ValueBean value, EditTimerType type) {
        switch (type) {
            case human_motion:
                return value.getHuman();
            case motion:
                return value.getMotion();
            case video_hide:
                return value.getVideoBlind();
            case helmet:
                return value.getHelmet();
            case flame:
                return value.getFlame();
            case ebike:
                return value.getEbike();
            case tripWire:
                return value.getTripWire();
            default:
                return value.getFaceCapture();
        }
    }

    /**
     * The reverse of getEnable. Every kind but tripWire is cast to Enable, so the object passed
     * must be the one getEnable returned for the same kind, or the cast fails.
     */
    private static void setEnable(MultiChannelAlarm.ValueBean value, EditTimerType type, MultiChannelAlarm.BaseEnable enable) {
        switch (type) {
            case human_motion:
                value.setHuman((MultiChannelAlarm.Enable) enable);
                break;
            case motion:
                value.setMotion((MultiChannelAlarm.Enable) enable);
                break;
            case video_hide:
                value.setVideoBlind((MultiChannelAlarm.Enable) enable);
                break;
            case helmet:
                value.setHelmet((MultiChannelAlarm.Enable) enable);
                break;
            case flame:
                value.setFlame((MultiChannelAlarm.Enable) enable);
                break;
            case ebike:
                value.setEbike((MultiChannelAlarm.Enable) enable);
                break;
            case tripWire:
                value.setTripWire((MultiChannelAlarm.TripWireEnable) enable);
                break;
            default:
                value.setFaceCapture((MultiChannelAlarm.Enable) enable);
                break;
        }
    }

    /** Sends the kind with its new switch; the switch goes back when the camera refuses it. */
    public void saveSwitch(EditTimerType type, boolean on) {
        // Does nothing until a load has succeeded, or when the camera did not report this kind.
        if (multiChannelAlarm == null || getEnable(multiChannelAlarm.getValue(), type) == null) {
            return;
        }
        MultiChannelAlarm.BaseEnable enable = getEnable(multiChannelAlarm.getValue(), type);
        // old is kept so that a refusal can restore both the shared object and the switch.
        int old = enable.getEnable();
        // 1 is on and 2 is off, as showAlarm reads them. For example, turning motion off sets its
        // enable to 2 in multiChannelAlarm before the reply arrives.
        enable.setEnable(on ? 1 : 2);
        MultiChannelAlarm req = new MultiChannelAlarm();
        req.setRequest_Type(1);
        // The request carries only the channel and this one kind's object, which is the same
        // instance held in multiChannelAlarm.
        MultiChannelAlarm.ValueBean value = new MultiChannelAlarm.ValueBean();
        value.setChannel(playNode.getDev_ch_no());
        setEnable(value, type, enable);
        req.setValue(value);
        showLoading();
        BackgroundTasks.callCustomFuncAsync(app.getDeviceClient(), connParams, req.toBytes(), handler,
                new ApiCallbacks.ResultCallback<DevResponse, Integer>() {
                    @Override
                    public void onSuccess(DevResponse response) {
                        hideLoading();
                        Prc0912ChannelInfoRep rep = JSON.parseObject(response.responseJson, Prc0912ChannelInfoRep.class);
                        // Success needs result 1; any other result, or a reply fastjson cannot
                        // map, takes the undo path.
                        if (rep != null && rep.getResult() == 1) {
                            showToast(R.string.modify_prc0912_success);
                        } else {
                            undo(R.string.modify_prc0912_failed);
                        }
                    }

                    @Override
                    public void onFailure(Integer error) {
                        hideLoading();
                        // The error code goes straight to showToast as the message argument.
                        undo(error);
                    }

                    private void undo(int message) {
                        // Restores the previous value in the shared object, then checks the switch
                        // only if that value was 1.
                        enable.setEnable(old);
                        switches[type.ordinal()].setChecked(old == 1);
                        showToast(message);
                    }
                });
    }

    /** The custom alarm sound and the human alarm's repeaters. */
    public void setClick(View view) {
        // Both targets need the loaded configuration, so taps before a successful load do nothing.
        if (multiChannelAlarm == null) {
            return;
        }
        if (view.getId() == R.id.ll_define_audio) {
            Intent intent = new Intent(this, AcCustomAudio.class);
            intent.putExtra("sDevId", playNode.getDevId());
            // The custom-audio screen receives the device id and the whole node as extras.
            intent.putExtra("node", playNode);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_human_motion_relay) {
            AcAlarmRepeater.start(this, playNode);
        }
    }

    /** The time plan of the kind whose row was tapped. */
    public void setTimer(View view) {
        if (multiChannelAlarm == null) {
            return;
        }
        // The position of the tapped row in TIMERS is the kind's ordinal. A kind missing from the
        // reply, or one with no timer, opens nothing.
        for (int i = 0; i < TIMERS.length; i++) {
            if (view.getId() == TIMERS[i]) {
                EditTimerType type = EditTimerType.values()[i];
                MultiChannelAlarm.BaseEnable enable = getEnable(multiChannelAlarm.getValue(), type);
                if (enable == null || enable.getTimer() == null) {
                    return;
                }
                // Set before the launch, so it already names this kind when AcAlarmTimer starts.
                editTimerType = type;
                AcAlarmTimer.launch(this, playNode);
                return;
            }
        }
    }

    /** The trip-wire area or lines editor. */
    public void openTripWire(boolean area) {
        // Both editors need a loaded trip-wire kind, whichever row was tapped.
        if (multiChannelAlarm == null || multiChannelAlarm.getValue().getTripWire() == null) {
            return;
        }
        if (area) {
            AcDrawArea.launch(this, playNode);
        } else {
            AcDrawLines.launch(this, playNode);
        }
    }
}
