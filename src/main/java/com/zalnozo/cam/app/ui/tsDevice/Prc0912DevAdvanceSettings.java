/*
 * Shows a device's advanced settings: the video standard (PAL or NTSC), silent mode, and an entry
 * to the local services screen. Each row is hidden unless the attribute cached in
 * Prc0912DvrSetActivity.deviceAttribute and the passed ability level allow it. Changes are sent
 * with the application's DeviceClient as custom function 0x10203, where request type 0 queries and
 * 1 sets. Each blocking call runs through BackgroundTasks and passes its reply back with
 * runOnUiThread. The loading indicator is shown before a worker task starts and hidden in the
 * matching response handler.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import logging.AppLog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912DevAbilityLevel;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.Prc0912ShrinkFrame;
import com.TsSdklibs.play.RepDevAttribute;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912DvrSetActivity;

import device.DeviceClient;
import util.BackgroundTasks;

public class Prc0912DevAdvanceSettings extends Prc0912WithBackActivity {


    public String currentId;

    public Prc0912PlayNode playNode;

    public int devChannelNo;

    /**
     * Filled by onShrinkFrameResponse from a type 0 query and written back by sendShrinkFrame as a
     * type 1 request, so a query must succeed before a send can run.
     */
    public Prc0912ShrinkFrame shrinkFrame;

    public TextView title;

    public LinearLayout videoStandardLayout;

    public LinearLayout localServersLayout;

    public TextView standardLabel;

    public LinearLayout silentModeLayout;

    public SwitchCompat silentModeSwitch;


    public Prc0912MyApplication application;

    /**
     * This is the same object as the stream inside the cached
     * Prc0912DvrSetActivity.deviceAttribute, so picker changes to standard_base also change that
     * cache.
     */
    public RepDevAttribute.VideoStream videoStream;

    public Prc0912DevAbilityLevel abilityLevel;

    /**
     * Shows the loading indicator and runs the blocking query on a worker. onShrinkFrameResponse
     * hides the indicator again on the UI thread.
     */
    private void requestShrinkFrame(final Prc0912PlayNode playNode) {
        showLoading();
        BackgroundTasks.execute(() -> fetchShrinkFrame(playNode));
    }
    /**
     * Reached through runOnUiThread from the worker in setVideoStandard. Its only button closes
     * the dialog.
     */
    private void showRebootDialog() {
        AlertDialog dialog = new AlertDialog.Builder(Prc0912DevAdvanceSettings.this)
                .setTitle(R.string.video_standard)
                .setMessage(R.string.device_reboot_tips)
                .setPositiveButton(R.string.confirmprc0912_, new AdvanceSettingsDismissListener(Prc0912DevAdvanceSettings.this))
                .show();
    }
    /**
     * Static route that the picker's worker task uses to reach the private setVideoStandard.
     */
    public static void applyVideoStandard(Prc0912DevAdvanceSettings settings, Prc0912PlayNode node, RepDevAttribute.VideoStream stream) {
        settings.setVideoStandard(node, stream);
    }

    /**
     * Must run off the UI thread because callCustomFunc blocks until the device answers. The set
     * request (type 1) carries only the channel and standard_base.
     */
    private void setVideoStandard(Prc0912PlayNode playNode, RepDevAttribute.VideoStream videoStream) {

        DeviceClient client = Prc0912DevAdvanceSettings.this.application.getDeviceClient();
        RepDevAttribute repDevAttribute = new RepDevAttribute();
        repDevAttribute.setRequest_Type(1);
        int channelIndex = playNode.getDev_ch_no();
        RepDevAttribute.ValueBean value = new RepDevAttribute.ValueBean();
        // A fresh stream is built, so only standard_base is copied from the caller's stream and
        // the other stream fields keep their defaults.
        RepDevAttribute.VideoStream valueStream = value.stream = new RepDevAttribute.VideoStream();
        value.channel = channelIndex;
        valueStream.standard_base = videoStream.standard_base;
        repDevAttribute.setValue(value);
        byte[] data = repDevAttribute.toBytes();
        DevResponse response = client.callCustomFunc(playNode.getConnParams(), 0x10203, data);
        // A null reply or a ret of -1 counts as failure, and nothing is shown to the user in that
        // case.
        if (response != null && response.ret != -1) {
            AppLog.log("setDeviceAttribute", "RepDevAttribute:" + response.responseJson);

            try {
                RepDevAttribute attribute = JSON.parseObject(response.responseJson,
                        RepDevAttribute.class);
                if (attribute.getResult() == 1 && attribute.getValue() != null) {
                    // A successful reply with reboot == 1 brings up the reboot notice. Dialogs
                    // must be built on the UI thread, so this worker posts it with runOnUiThread.
                    if ( attribute.getValue().reboot== 1) {
                        runOnUiThread(this::showRebootDialog);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The extra keys "node" and "devAbilityLevel" must match the keys read in parseIntent
     * and initData.
     */
    public static void start(Activity context, Prc0912PlayNode playNode, Prc0912DevAbilityLevel abilityLevel) {
        Intent intent = new Intent(context, Prc0912DevAdvanceSettings.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", playNode);
        bundle.putSerializable("devAbilityLevel", abilityLevel);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dev_advance_setting;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // Only other launchers put these two keys. When the screen is opened through start, they
        // fall back to null and 0, and the requests here read the channel and connection from
        // playNode instead.
        this.currentId = this.getIntent().getStringExtra("currentId");
        this.devChannelNo = this.getIntent().getIntExtra("dev_ch_no", 0);
        playNode = (Prc0912PlayNode) this.getIntent().getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        this.application = (Prc0912MyApplication) this.getApplicationContext();
        abilityLevel = (Prc0912DevAbilityLevel) this.getIntent().getSerializableExtra("devAbilityLevel");

        // All three rows start hidden, so the early return below leaves the screen with no
        // options.
        videoStandardLayout.setVisibility(View.GONE);
        silentModeLayout.setVisibility(View.GONE);
        localServersLayout.setVisibility(View.GONE);
        // Needs both the passed ability level and the attribute cached statically by
        // Prc0912DvrSetActivity. If that screen has not loaded the attribute, nothing is shown.
        if (abilityLevel == null || Prc0912DvrSetActivity.deviceAttribute == null || Prc0912DvrSetActivity.deviceAttribute.getValue() == null){
            return;
        }

        videoStream = Prc0912DvrSetActivity.deviceAttribute.getValue().stream;
        // A standard_base of 0 means the row stays hidden. The label follows standard_base, where 1
        // shows PAL and any other value shows NTSC.
        if (videoStream != null && videoStream.standard_base != 0) {
            videoStandardLayout.setVisibility(View.VISIBLE);
            standardLabel.setText(videoStream.standard_base == 1 ? "PAL" : "NTSC");
        }

        // 0 = not supported, 1 = on, 2 = off
        int silentMode =Prc0912DvrSetActivity.deviceAttribute.getValue().silent_mode;
        // For example, silent_mode 2 shows the row with the switch off, and 1 shows it on.
        if (silentMode != 0){
            silentModeLayout.setVisibility(View.VISIBLE);
            silentModeSwitch.setChecked(silentMode == 1);
        }
        // The local services row needs system_server == 1. abilityLevel.getValue() is expected to
        // be non-null here.
        if (abilityLevel.getValue().getSystem_server() == 1){
            localServersLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    /**
     * Runs on a worker thread. It builds a type 0 query for the channel of the playNode field and
     * hands the reply, possibly null, to onShrinkFrameResponse on the UI thread.
     */
    public final void fetchShrinkFrame(Prc0912PlayNode playNode) {
        DeviceClient client = this.application.getDeviceClient();

        Prc0912ShrinkFrame query = new Prc0912ShrinkFrame();
        query.setRequest_Type(0);
        query.setValue(new Prc0912ShrinkFrame.ValueBean(this.playNode.getDev_ch_no(), 0));
        byte[] data = query.toBytes();

        DevResponse response = client.callCustomFunc(playNode.getConnParams(), 0x10203, data);

        runOnUiThread(() -> {
            onShrinkFrameResponse(response);
        });
    }

    /**
     * Keeps the parsed reply in shrinkFrame for a later send. On a failed call or bad JSON, the
     * previous value stays.
     */
    public final void onShrinkFrameResponse(DevResponse response) {
        hideLoading();
        if (response != null && response.ret != -1) {
            try {
                AppLog.log("repShrinkFrame", "repShrinkFrame:" + response.responseJson);
                shrinkFrame = JSON.parseObject(response.responseJson, Prc0912ShrinkFrame.class);
                shrinkFrame.getValue();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The send is only started when shrinkFrame holds a query reply with a value.
     */
    private void sendShrinkFrameIfValid(Prc0912PlayNode playNode) {
        showLoading();
        if (shrinkFrame != null && shrinkFrame.getValue() != null) {
            BackgroundTasks.execute(() -> sendShrinkFrame(playNode));
        }
    }

    public final void sendShrinkFrame(Prc0912PlayNode playNode) {
        DeviceClient client = this.application.getDeviceClient();

        // Reuses the queried object and switches it to a set request, so the request carries the
        // values the query returned.
        shrinkFrame.setRequest_Type(1);

        byte[] data = shrinkFrame.toBytes();

        DevResponse response = client.callCustomFunc(playNode.getConnParams(), 0x10203, data);

        runOnUiThread(() -> onShrinkFrameSent(response));
    }

    /**
     * Only logs and parses the reply. shrinkFrame is not updated from it.
     */
    public final void onShrinkFrameSent(DevResponse response) {
        hideLoading();
        if (response != null && response.ret != -1) {
            try {
                AppLog.log("repShrinkFrame", "repShrinkFrame:" + response.responseJson);
                Prc0912ShrinkFrame reply = JSON.parseObject(response.responseJson, Prc0912ShrinkFrame.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The binding class routes clicks on the local services row, the video standard row and the
     * silent mode switch here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_ll_local_severs:
                Prc0912DevLocalServicesSettings.start(Prc0912DevAdvanceSettings.this,playNode, abilityLevel);
                break;
            case R.id.prc0912_ll_video_standard:
                if (videoStream != null) {
                    // standard_base: 1 = PAL, 2 = NTSC
                    String[] itemsarray = {"PAL", "NTSC"};
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.video_standard)
                            .setSingleChoiceItems(itemsarray, videoStream.standard_base - 1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Maps the index back to a code, so picking NTSC (1) stores 2.
                                    // The label changes before the device answers, and the
                                    // blocking call runs on a worker.
                                    videoStream.standard_base = which + 1;
                                    standardLabel.setText(videoStream.standard_base == 1 ? "PAL" : "NTSC");
                                    BackgroundTasks.execute(()->applyVideoStandard(Prc0912DevAdvanceSettings.this,playNode,videoStream));
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
            case R.id.scSilentMode:
                // The click has already toggled the switch, so isChecked gives the new state. On
                // maps to 1 and off to 2, the same codes initData reads.
                boolean switchChecked = silentModeSwitch.isChecked();
                int value = switchChecked ? 1 : 2;
                setSilentModeAsync(playNode,value);
                break;
        }
    }
    public final void setSilentModeAsync(Prc0912PlayNode playNode , int silentMode) {
        showLoading();
        BackgroundTasks.execute(() -> {
            sendSilentMode(playNode, silentMode);
        });
    }

    /**
     * Runs on a worker thread. The set request (type 1) carries only the channel and silent_mode.
     */
    public final void sendSilentMode(Prc0912PlayNode playNode, int silentMode) {
        DeviceClient client = this.application.getDeviceClient();
        RepDevAttribute repDevAttribute = new RepDevAttribute();
        repDevAttribute.setRequest_Type(1);
        RepDevAttribute.ValueBean value = new RepDevAttribute.ValueBean();
        value.channel = playNode.getDev_ch_no();
        value.silent_mode = silentMode;
        repDevAttribute.setValue(value);
        byte[] data = repDevAttribute.toBytes();
        DevResponse response = client.callCustomFunc(playNode.getConnParams(), 0x10203, data);
        runOnUiThread(() -> onSilentModeResponse(response,silentMode));
    }
    public final void onSilentModeResponse(DevResponse response, int silentMode){
        hideLoading();
        if (response != null && response.ret != -1) {
            try {
                AppLog.log("setDeviceAttribute", "" +
                        "SilentMode:" + response.responseJson);
                RepDevAttribute attribute = JSON.parseObject(response.responseJson, RepDevAttribute.class);
                // Only a confirmed change updates the cached attribute, so reopening the screen
                // shows the stored mode.
                if (attribute.getResult() == 1) {
                    if (Prc0912DvrSetActivity.deviceAttribute != null && Prc0912DvrSetActivity.deviceAttribute.getValue() != null){
                        Prc0912DvrSetActivity.deviceAttribute.getValue().silent_mode = silentMode;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }
}
