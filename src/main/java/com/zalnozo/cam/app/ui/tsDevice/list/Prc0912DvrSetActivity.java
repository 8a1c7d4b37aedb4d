/*
 * Builds the settings screen for one device. On start it picks the channel to show. A worker
 * thread then reads the device's version, its ability record (only when the version reaches the
 * threshold) and that channel's attribute record, and hands them to the UI thread, which stores
 * them and recomputes which rows are visible. Two click handlers dispatch rows by view id,
 * starting screens with extras built from the device node, the channel node and the stored
 * abilities. Channel and time zone picks come back through onActivityResult. The time zone, call
 * group and rename actions each send one remote request and report the outcome in a toast.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.DevInfo;
import com.TsSdklibs.play.CallUserSettings;
import com.TsSdklibs.play.DevNodeInfo;
import com.TsSdklibs.play.Prc0912DevAbilityLevel;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.Prc0912ReqDevAbilityLevel;
import com.TsSdklibs.play.RepDevAttribute;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.cretin.tools.select.model.SelectModel;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.bean.Prc0912SingleSelectBean;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.AcCallUserSettings;
import com.zalnozo.cam.app.ui.tsDevice.AcCloseScreenSettings;
import com.zalnozo.cam.app.ui.tsDevice.AcDeviceVersion;
import com.zalnozo.cam.app.ui.tsDevice.AcNetConfig;
import com.zalnozo.cam.app.ui.tsDevice.AcRecordStorageManage;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912AcDevImageControl;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912ChAdvanceSettings;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912DevAdvanceSettings;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912SelectChannelActivity;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912VideoPlanActivity;
import com.zalnozo.cam.app.ui.tsDevice.SelectTimeZoneActivity;
import com.zalnozo.cam.app.ui.tsDevice.multiAlarm.AcMultiAlarmSettings;
import com.zalnozo.cam.app.ui.tsDevice.multiAlarm.Prc0912AcAlertSettings;
import com.zalnozo.cam.app.ui.tsDevice.netconfig.Prc0912ModifyDeviceActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import api.ApiCallbacks;
import api.ShareDeviceApi;
import device.DeviceClient;
import event.NodeChangedEvent;
import util.BackgroundTasks;

/**
 * Settings of one device (a recorder with channels, or a camera). It reads the device's version,
 * abilities and the shown channel's attributes, shows the rows the device supports, and each row
 * opens its screen with the extras that screen reads. Extra "node": the device.
 */
public class Prc0912DvrSetActivity extends Prc0912WithBackActivity {
    /**
     * Request codes for the channel picker and the time zone picker; onActivityResult branches on
     * them, and launch uses 1 for this screen itself.
     */
    public static final int REQ_CHANNEL = 2;
    public static final int REQ_TIME_ZONE = 3;
    /** Firmware below this number has no ability query and no recording schedule. */
    public static final int MIN_ABILITY_VERSION = 535;

    /**
     * The shown channel's attributes (video standard, silent mode, time zone) as last read; the
     * advanced settings screens show and edit it. Null until read.
     */
    public static RepDevAttribute deviceAttribute;

    public TextView prc0912title;
    public LinearLayout prc0912_ll_pwd_manager;
    public LinearLayout prc0912_ll_4g_recharge;
    public LinearLayout prc0912_ll_record_storage;
    public LinearLayout prc0912_ll_wifi;
    public LinearLayout prc0912_ll_net;
    public LinearLayout prc0912_ll_close_screen;
    public LinearLayout prc0912_ll_call;
    public LinearLayout prc0912ll_video_image_control;
    public LinearLayout prc0912_ll_ch_advance_setting;
    public LinearLayout prc0912_ll_dev_advance_setting;
    public TextView tv_channel;
    public TextView tv_channel_name;

    /** The device, and the channel of it whose settings are shown. */
    public Prc0912PlayNode playNode;
    /**
     * Set by selectChannel; null until initData runs, so showRows falls back to the device's own
     * channel number.
     */
    public Prc0912PlayNode channelNode;
    public Prc0912MyApplication app;
    /** Null when the device did not report its abilities. */
    public Prc0912DevAbilityLevel abilityLevel;
    /**
     * Written only when the version read succeeds, so a failed read keeps the previous value
     * (false at first) and does not block the schedule row.
     */
    public boolean oldFirmware;
    /**
     * False while a settings read is in flight and true once its results have been applied.
     */
    public boolean loaded;

    /**
     * Starts this screen with request code 1; the node travels as a serializable extra under
     * "node", which parseIntent reads back.
     */
    public static void launch(Activity activity, Prc0912PlayNode node) {
        Intent intent = new Intent(activity, Prc0912DvrSetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_dvr_set;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        playNode = (Prc0912PlayNode) intent.getSerializableExtra("node");
        // A missing node yields false without calling the parent's parseIntent, because of the
        // short-circuit.
        return playNode != null && super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Needs playNode, which parseIntent has already set.
        prc0912title.setText(playNode.getName());
        // No top-up service is reachable from the app.
        prc0912_ll_4g_recharge.setVisibility(View.GONE);
        // First pass before any read: abilityLevel and deviceAttribute are still null, so every
        // ability-bound row starts hidden.
        showRows();
    }

    @Override
    public void initData() {
        super.initData();
        // Must come before channels(), because both channels() and channelNodeOf read child nodes
        // through app.
        app = (Prc0912MyApplication) getApplicationContext();
        List<Integer> channels = channels();
        // Keeps the node's own channel when the device lists it; otherwise it takes the first
        // listed channel. channels() always returns at least one entry, so get(0) cannot fail.
        selectChannel(channels.contains(playNode.getDev_ch_no()) ? playNode.getDev_ch_no() : channels.get(0));
    }

    /** The device's channel numbers: its channel nodes, else 0 .. channel count - 1. */
    public final ArrayList<Integer> channels() {
        ArrayList<Integer> list = new ArrayList<>();
        if (playNode.isDvr()) {
            for (Prc0912PlayNode node : app.getChildNodes(playNode.getNodeId())) {
                // Child nodes that share a channel number add it only once, so the list has no
                // duplicates.
                if (!list.contains(node.getDev_ch_no())) list.add(node.getDev_ch_no());
            }
            for (int ch = 0; list.isEmpty() && ch < playNode.getDev_ch_num(); ch++) {
                list.add(ch);
            }
        }
        // Covers a non-recorder device and a recorder that yielded no channels: either way the
        // list holds the node's own channel number.
        if (list.isEmpty()) list.add(playNode.getDev_ch_no());
        return list;
    }

    private Prc0912PlayNode channelNodeOf(int ch) {
        // A camera is its own channel node. A recorder uses its first child node with that channel
        // number, else whatever playNode.channelNode(ch) returns.
        if (!playNode.isDvr()) return playNode;
        for (Prc0912PlayNode node : app.getChildNodes(playNode.getNodeId())) {
            if (node.getDev_ch_no() == ch) return node;
        }
        return playNode.channelNode(ch);
    }

    /** Shows channel ch and reads the device's settings for it. */
    public final void selectChannel(int ch) {
        channelNode = channelNodeOf(ch);
        // The label counts from one, so channel 0 is shown as channel 1.
        tv_channel.setText(getString(R.string.channelprc0912_) + (ch + 1));
        tv_channel_name.setText(channelNode.getName());
        loaded = false;
        showLoading();
        // Every channel pick rereads everything, including the version and abilities, which do not
        // depend on the channel.
        BackgroundTasks.execute(this::readSettings);
    }

    /** Worker thread: version, abilities (new firmware only) and the channel's attributes. */
    private void readSettings() {
        DeviceClient client = app.getDeviceClient();
        DevInfo devInfo = new DevInfo();
        // devInfo is filled in by this call; the code treats 0 as success, and any other result
        // skips both later requests.
        int res = client.getDevInfo(playNode.getConnParams(), devInfo);
        Prc0912DevAbilityLevel ability = null;
        RepDevAttribute attribute = null;
        // The ability query runs only on new firmware. For example, version 534 skips it and
        // leaves ability null, while 535 sends it.
        if (res == 0 && devInfo.usDevVerNo >= MIN_ABILITY_VERSION) {
            Prc0912ReqDevAbilityLevel request = new Prc0912ReqDevAbilityLevel();
            request.setOperation(0x6D);
            request.setRequest_Type(0);
            ability = parse(client.callCustomFunc(playNode.getConnParams(), 0x10203, request.toBytes()), Prc0912DevAbilityLevel.class);
            // A refused answer (result not 1) or one without a value is dropped to null, so later
            // code treats a refusal the same as no answer. It also means a non-null abilityLevel
            // always has a value.
            if (ability != null && (ability.getResult() != 1 || ability.getValue() == null)) ability = null;
        }
        if (res == 0) {
            RepDevAttribute request = new RepDevAttribute();
            request.setRequest_Type(0);
            RepDevAttribute.ValueBean value = new RepDevAttribute.ValueBean();
            value.channel = channelNode.getDev_ch_no();
            request.setValue(value);
            // The attribute is asked for through the shown channel's connection parameters and
            // channel number, not the device's.
            attribute = parse(client.callCustomFunc(channelNode.getConnParams(), 0x10203, request.toBytes()), RepDevAttribute.class);
            if (attribute != null && (attribute.getResult() != 1 || attribute.getValue() == null)) attribute = null;
        }
        // The lambda needs effectively final values, and ability and attribute are reassigned
        // above, so they are copied into finals.
        final Prc0912DevAbilityLevel readAbility = ability;
        final RepDevAttribute readAttribute = attribute;
        // The results are applied on the UI thread because onSettingsRead touches views.
        runOnUiThread(() -> onSettingsRead(res, devInfo, readAbility, readAttribute));
    }

    private static <T> T parse(DevResponse response, Class<T> type) {
        // Returns null for no response, a ret of -1, or JSON that fastjson cannot parse. Any other
        // ret value is still parsed.
        if (response == null || response.ret == -1) return null;
        try {
            return JSON.parseObject(response.responseJson, type);
        } catch (JSONException e) {
            return null;
        }
    }

    public final void onSettingsRead(int res, DevInfo devInfo, Prc0912DevAbilityLevel ability, RepDevAttribute attribute) {
        hideLoading();
        // On failure the toast is shown, but the stored abilities and attribute are still
        // overwritten with the nulls passed in, so ability-bound rows hide.
        if (res != 0) {
            showToast(R.string.get_dev_versionprc0912__failed);
        } else {
            oldFirmware = devInfo.usDevVerNo < MIN_ABILITY_VERSION;
        }
        abilityLevel = ability;
        // Shared statically with the advanced settings screens; a failed or refused read leaves it
        // null for them.
        deviceAttribute = attribute;
        loaded = true;
        showRows();
    }

    /** Rows tied to an ability show only when the device reports it. */
    public final void showRows() {
        Prc0912DevAbilityLevel.ValueBean a = abilityLevel == null ? null : abilityLevel.getValue();
        // Before the first read, channelNode is null and the device's own channel number is used
        // for the per-channel lookups.
        int ch = channelNode == null ? playNode.getDev_ch_no() : channelNode.getDev_ch_no();
        show(prc0912ll_video_image_control, a != null && a.getPicture_Ctrl() == 1);
        show(prc0912_ll_wifi, a != null && (a.getEnable_ApList() == 1 || a.getEWireLessNet() == 1));
        RepDevAttribute.ValueBean attr = deviceAttribute == null ? null : deviceAttribute.getValue();
        boolean standardCh = attr != null && attr.stream != null && attr.stream.standard_ch != null && attr.stream.standard_ch != 0;
        // Light support means either the lamp flag, or an entry equal to 1 at the channel's index
        // in the light list. For example, channel 2 with [0, 0, 1] counts. equals on
        // Integer.valueOf(1) also tolerates null entries.
        boolean light = a != null && (a.getLamp_Light() == 1 || (a.getLight_Conf() != null && a.getLight_Conf().size() > ch
                && Integer.valueOf(1).equals(a.getLight_Conf().get(ch))));
        // The whole condition sits behind a != null, so even device type 8 shows the row only when
        // abilities were read.
        show(prc0912_ll_ch_advance_setting, a != null && (light || a.getRtmp() == 1 || a.getShrink_frame() == 1
                || flag(a.getCh_info(), ch) || flag(a.getCh_audio_encode(), ch) || standardCh || playNode.dev_type == 8));
        boolean standardBase = attr != null && attr.stream != null && attr.stream.standard_base != null && attr.stream.standard_base != 0;
        boolean silent = attr != null && attr.silent_mode != null && attr.silent_mode != 0;
        // This row needs both the abilities and the attribute record, plus at least one of the
        // system server flag, a nonzero base standard or a nonzero silent mode.
        show(prc0912_ll_dev_advance_setting, a != null && attr != null && (a.getSystem_server() == 1 || standardBase || silent));
    }

    private static boolean flag(int[] flags, int ch) {
        // Bounds-checked per-channel flag. For example, with {1, 0}, channel 0 gives true, channel
        // 1 gives false, and channel 2 gives false because it is past the end.
        return flags != null && flags.length > ch && flags[ch] == 1;
    }

    private static void show(View row, boolean shown) {
        row.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** The abilities as the screens expect them: an empty answer when the device gave none. */
    private Prc0912DevAbilityLevel ability() {
        // Hands the receiving screens a non-null extra. The channel and device advanced screens
        // instead get abilityLevel directly, which may be null.
        return abilityLevel != null ? abilityLevel : new Prc0912DevAbilityLevel();
    }

    /** Rows of the device as a whole. */
    public void onViewClicked(View view) {
        // Stays null for rows whose helper starts its own screen or runs a request, so nothing is
        // started twice.
        Intent it = null;
        switch (view.getId()) {
            case R.id.prc0912_ll_pwd_manager:
                Prc0912ModifyDeviceActivity.start(this, playNode);
                break;
            case R.id.prc0912_ll_record_storage:
                it = new Intent(this, AcRecordStorageManage.class);
                it.putExtra("currentId", playNode.getConnParams());
                it.putExtra("devAbilityLevel", ability());
                it.putExtra("node", playNode);
                break;
            case R.id.prc0912_ll_wifi:
            case R.id.prc0912_ll_net:
                it = new Intent(this, AcNetConfig.class);
                it.putExtra("currentId", playNode.getConnParams());
                // Both rows open the same screen; this flag tells it whether the wireless row was
                // the one tapped.
                it.putExtra("isWifiConnect", view.getId() == R.id.prc0912_ll_wifi);
                it.putExtra("devAbilityLevel", ability());
                break;
            case R.id.prc0912_ll_close_screen:
                it = new Intent(this, AcCloseScreenSettings.class);
                it.putExtra("currentId", playNode.getConnParams());
                // Uses the device's connection parameters but the shown channel's number.
                it.putExtra("dev_ch_no", channelNode.getDev_ch_no());
                break;
            case R.id.prc0912_ll_call:
                readCallUsers();
                break;
            case R.id.prc0912_ll_time_set:
                // The chosen zone comes back under REQ_TIME_ZONE and is sent by sendTimeZone.
                SelectTimeZoneActivity.start(this, REQ_TIME_ZONE);
                break;
            case R.id.prc0912_ll_dev_info:
                it = new Intent(this, AcDeviceVersion.class);
                it.putExtra("currentId", playNode.getConnParams());
                break;
            case R.id.prc0912_ll_dev_share:
                ShareDevActivity.start(this, playNode);
                break;
            default:
                break;
        }
        if (it != null) startActivity(it);
    }

    /** Rows of the channel shown, and the device's name. */
    public void onViewClicked1(View view) {
        Intent it = null;
        switch (view.getId()) {
            case R.id.prc0912_ll_video_image_control:
                it = new Intent(this, Prc0912AcDevImageControl.class);
                it.putExtra("currentId", channelNode.getConnParams());
                // No getValue() null check is needed here, because readSettings keeps abilities
                // only with a value; without abilities the extra is simply omitted.
                if (abilityLevel != null) it.putExtra("reversion", abilityLevel.getValue().getEnable_Inversion());
                it.putExtra("dev_ch_no", channelNode.getDev_ch_no());
                it.putExtra("deviceName", channelNode.getName());
                break;
            case R.id.prc0912_ll_ch_advance_setting:
                it = new Intent(this, Prc0912ChAdvanceSettings.class);
                it.putExtra("node", channelNode);
                it.putExtra("currentId", channelNode.getConnParams());
                it.putExtra("dev_ch_no", channelNode.getDev_ch_no());
                it.putExtra("deviceName", channelNode.getName());
                // May be null when the device reported no abilities.
                it.putExtra("devAbilityLevel", abilityLevel);
                break;
            case R.id.prc0912_ll_dev_advance_setting:
                Prc0912DevAdvanceSettings.start(this, channelNode, abilityLevel);
                break;
            case R.id.prc0912_ll_modify_name:
                showRenameDialog();
                break;
            case R.id.prc0912_ll_common_alarm:
                // Without abilities, the single-alarm screen is chosen.
                boolean multi = abilityLevel != null && abilityLevel.getValue().getEnable_Milti_Alarm() == 1;
                it = new Intent(this, multi ? AcMultiAlarmSettings.class : Prc0912AcAlertSettings.class);
                it.putExtra("currentId", channelNode.getConnParams());
                it.putExtra("sDevId", channelNode.node.sDevId);
                it.putExtra("dwNodeId", channelNode.node.dwNodeId);
                it.putExtra("deviceName", channelNode.getName());
                break;
            case R.id.prc0912_ll_video_plan:
                // Old firmware gets a toast and no intent, since it has no recording schedule.
                if (oldFirmware) {
                    showToast(R.string.dev_notprc0912__support);
                    break;
                }
                it = new Intent(this, Prc0912VideoPlanActivity.class);
                it.putExtra("currentId", channelNode.getConnParams());
                // Unlike the alarm row, this passes the node's parent id.
                it.putExtra("dwNodeId", channelNode.node.dwParentNodeId);
                it.putExtra("iChNo", channelNode.getDev_ch_no());
                break;
            case R.id.prc0912_ll_channel:
                // The picker receives the current channel list; the picked bean's id comes back as
                // the channel number under REQ_CHANNEL.
                Prc0912SelectChannelActivity.start(this, REQ_CHANNEL, channels());
                break;
            default:
                break;
        }
        if (it != null) startActivity(it);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQ_CHANNEL) {
            Prc0912SingleSelectBean picked = data.getParcelableExtra("SelectChannel");
            if (picked != null) selectChannel(picked.getId());
        } else if (requestCode == REQ_TIME_ZONE) {
            SelectModel model = (SelectModel) data.getSerializableExtra("model");
            // The model's extra is expected to be the zone string.
            if (model != null) sendTimeZone((String) model.getExtra());
        }
    }

    /** Sets the device's time zone; the attributes shown keep the new zone once the device takes it. */
    public final void sendTimeZone(String zone) {
        RepDevAttribute request = new RepDevAttribute();
        // Request type 1 writes, where the reads use 0; only the channel and the time zone are
        // filled in.
        request.setRequest_Type(1);
        RepDevAttribute.ValueBean value = new RepDevAttribute.ValueBean();
        value.channel = channelNode.getDev_ch_no();
        value.time = new RepDevAttribute.TimeZone();
        value.time.zone_info = zone;
        request.setValue(value);
        showLoading();
        BackgroundTasks.execute(() -> {
            // Runs on a worker thread and reads channelNode when it runs, not when the request was
            // built.
            RepDevAttribute answer = parse(app.getDeviceClient().callCustomFunc(channelNode.getConnParams(), 0x10203, request.toBytes()), RepDevAttribute.class);
            runOnUiThread(() -> {
                hideLoading();
                boolean saved = answer != null && answer.getResult() == 1;
                // The stored attribute takes the new zone only when the device confirms with
                // result 1 and an attribute was read earlier; otherwise only the toast reports the
                // outcome.
                if (saved && deviceAttribute != null && deviceAttribute.getValue() != null) {
                    deviceAttribute.getValue().time = value.time;
                }
                showToast(saved ? R.string.modify_prc0912_success : R.string.modify_prc0912_failed);
            });
        });
    }

    /** The call row: reads which accounts each call button rings, then edits one button's group. */
    private void readCallUsers() {
        CallUserSettings request = new CallUserSettings();
        request.setRequest_Type(0);
        showLoading();
        BackgroundTasks.execute(() -> {
            CallUserSettings answer = parse(app.getDeviceClient().callCustomFunc(playNode.getConnParams(), 0x10203, request.toBytes()), CallUserSettings.class);
            runOnUiThread(() -> onCallUsersRead(answer));
        });
    }

    public final void onCallUsersRead(CallUserSettings answer) {
        hideLoading();
        // No answer, a refusal, or an empty or missing group array all end in the same failure
        // toast.
        if (answer == null || answer.getResult() != 1 || answer.getValue() == null
                || answer.getValue().push_rela_group == null || answer.getValue().push_rela_group.length == 0) {
            showToast(R.string.prc0912_get_failed);
            return;
        }
        CallUserSettings.ValueBean value = answer.getValue();
        // A single button skips the chooser and opens group 0 directly.
        if (value.push_rela_group.length == 1) {
            openCallGroup(value, 0);
            return;
        }
        String[] groups = new String[value.push_rela_group.length];
        for (int i = 0; i < groups.length; i++) {
            // The chooser labels run from button 1 to n, and the tapped position is passed on as a
            // zero-based group index.
            groups[i] = getString(R.string.settings_call_button, i + 1);
        }
        new AlertDialog.Builder(this).setTitle(R.string.settings_call_users)
                .setItems(groups, (dialog, which) -> openCallGroup(value, which)).show();
    }

    private void openCallGroup(CallUserSettings.ValueBean value, int index) {
        CallUserSettings.PushGroup group = value.push_rela_group[index];
        // A missing group or user list becomes an empty list; otherwise a new list copy is passed
        // on.
        List<String> users = group == null || group.user_list == null ? new ArrayList<>() : new ArrayList<>(group.user_list);
        AcCallUserSettings.launch(this, playNode, index, users, value);
    }

    /** Renames the device on the account's server. */
    public final void showRenameDialog() {
        EditText input = new EditText(this);
        input.setText(playNode.getName());
        new AlertDialog.Builder(this).setTitle(R.string.modify_prc0912_nickname).setView(input)
                .setPositiveButton(R.string.confirmprc0912_, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    // A blank or whitespace-only name shows the hint toast and sends nothing.
                    if (TextUtils.isEmpty(name)) {
                        showToast(R.string.sensor_prc0912_inputname_hint);
                    } else {
                        rename(name);
                    }
                })
                .setNegativeButton(R.string.stringprc0912__cancel, null).show();
    }

    private void rename(String name) {
        DevNodeInfo info = new DevNodeInfo();
        // Starts from the node's current info so that only the name differs in the update.
        info.copyFrom(playNode);
        info.setNodeName(name);
        showLoading();
        ShareDeviceApi.updateDeviceInfo(info, new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer result) {
                hideLoading();
                // The local name and labels change only after the server reports success.
                playNode.setName(name);
                prc0912title.setText(name);
                // Only a camera's channel node is the device itself, so only then does the channel
                // name label show the new name.
                if (!playNode.isDvr()) tv_channel_name.setText(name);
                showToast(R.string.modify_prc0912_success);
                // Lets other subscribers refresh the renamed node.
                EventBus.getDefault().post(new NodeChangedEvent(playNode));
            }

            @Override
            public void onFailure(Integer error) {
                hideLoading();
                showToast(error);
            }
        });
    }
}
