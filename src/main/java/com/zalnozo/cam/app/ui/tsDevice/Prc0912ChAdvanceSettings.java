/*
 * Shows per-channel advanced settings for a camera node and talks to the device for two of them.
 * initData reads the node and ability level from the intent, plus the static attribute held by
 * Prc0912DvrSetActivity, and uses them to show or hide each settings row. The shrink-frame switch
 * and the video standard are queried or set with blocking callCustomFunc calls run through
 * BackgroundTasks. Their results are posted back with runOnUiThread. The shrinkFrame field links
 * the shrink-frame steps: the query fills it, and each switch click edits and resends it, while
 * other rows open their own screens from onViewClicked.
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
import com.zalnozo.cam.app.ui.play.DoubleScreenCorrectActivity;
import com.zalnozo.cam.app.ui.tsDevice.extra.AcChannelAudio;
import com.zalnozo.cam.app.ui.tsDevice.extra.AcChannelInfo;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912DvrSetActivity;

import util.BackgroundTasks;
import device.DeviceClient;

import java.util.ArrayList;
import java.util.List;

/**
 * ChAdvanceSetting
 */
public class Prc0912ChAdvanceSettings extends Prc0912WithBackActivity {
    public TextView title;

    /**
     * The layouts and widgets below are assigned by Prc0912ChAdvanceSettings_ViewBinding and set
     * to null by its unbind, so they are usable only while bound.
     */
    public LinearLayout lightSettingLayout;
    public LinearLayout shrinkFrameLayout;
    public LinearLayout rtmpLayout;
    public LinearLayout calibrationLayout;
    public SwitchCompat shrinkFrameSwitch;
    public LinearLayout videoStandardLayout;
    public LinearLayout channelInfoLayout;
    public LinearLayout channelAudioLayout;
    public TextView standardText;

    /**
     * Last shrink-frame state parsed from the device. It is null until a query succeeds, and
     * toggleShrinkFrame does nothing while it or its value is null.
     */
    public Prc0912ShrinkFrame shrinkFrame;
    /**
     * Shared by reference with Prc0912DvrSetActivity.deviceAttribute, so a change to standard_ch
     * made here is also seen through that static object.
     */
    public RepDevAttribute.VideoStream videoStream;
    public Prc0912MyApplication app;

    public String deviceId;
    /**
     * Channel index used to pick the Light_Conf entry and passed on to the light settings screen;
     * it defaults to 0 when the extra is absent.
     */
    public int chNo;
    public Prc0912PlayNode playNode;

    /**
     * Static bridge used by the background task in the video standard dialog; it runs off the UI
     * thread because sendVideoStandard waits for the device reply.
     */
    public static void applyVideoStandard(Prc0912ChAdvanceSettings settings, Prc0912PlayNode node, RepDevAttribute.VideoStream stream) {
        settings.sendVideoStandard(node, stream);
    }

    /**
     * Packs the node and ability level as serializable extras and starts this screen for a result
     * with request code 1.
     */
    public static void launch(Activity context, Prc0912PlayNode node, Prc0912DevAbilityLevel devAbilityLevel) {
        Intent i = new Intent(context, Prc0912ChAdvanceSettings.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        bundle.putSerializable("devAbilityLevel", devAbilityLevel);
        i.putExtras(bundle);

        context.startActivityForResult(i, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ch_advance_setting;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        deviceId = getIntent().getStringExtra("currentId");
        chNo = getIntent().getIntExtra("dev_ch_no", 0);

        // A "node" extra is required: initData dereferences playNode without a null check.
        playNode = (Prc0912PlayNode) getIntent().getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        app = (Prc0912MyApplication) getApplicationContext();
        Prc0912DevAbilityLevel devAbilityLevel = (Prc0912DevAbilityLevel) getIntent().getSerializableExtra("devAbilityLevel");

        // Without an ability level, the else branch hides the light, channel info and channel
        // audio rows and leaves the rtmp and shrink-frame rows as the layout defines them.
        if (devAbilityLevel != null) {
            Prc0912DevAbilityLevel.ValueBean devAbilityCfg = devAbilityLevel.getValue();
            if (devAbilityCfg != null) {
                // A Lamp_Light value of 1 shows the light row for every channel; otherwise
                // Light_Conf decides per channel. For example, chNo 2 with [1,0,1] shows it, while
                // chNo 3 fails the size check and hides it.
                if (devAbilityCfg.getLamp_Light() != 1) {
                    List<Integer> light_conf = devAbilityCfg.getLight_Conf();
                    if (light_conf == null) {
                        lightSettingLayout.setVisibility(View.GONE);
                    } else {
                        if (light_conf.size() > chNo && light_conf.get(chNo) == 1) {
                            lightSettingLayout.setVisibility(View.VISIBLE);
                        } else {
                            lightSettingLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    lightSettingLayout.setVisibility(View.VISIBLE);
                }
            } else {
                lightSettingLayout.setVisibility(View.GONE);
            }
            if (devAbilityCfg != null && devAbilityCfg.getRtmp() == 1) {
                rtmpLayout.setVisibility(View.VISIBLE);
            } else {
                rtmpLayout.setVisibility(View.GONE);
            }

            // The shrink-frame query starts only when this row is shown, so shrinkFrame stays null
            // on devices without this ability.
            if (devAbilityCfg != null && devAbilityCfg.getShrink_frame() == 1) {
                shrinkFrameLayout.setVisibility(View.VISIBLE);
                loadShrinkFrame(playNode);
            } else {
                shrinkFrameLayout.setVisibility(View.GONE);
            }

            // A standard_ch of 0 is treated as not reported and leaves the row hidden; 1 is
            // labelled PAL and any other value NTSC.
            if (Prc0912DvrSetActivity.deviceAttribute != null
                    && Prc0912DvrSetActivity.deviceAttribute.getValue() != null
                    && Prc0912DvrSetActivity.deviceAttribute.getValue().stream != null
                    && Prc0912DvrSetActivity.deviceAttribute.getValue().stream.standard_ch != 0) {
                videoStream = Prc0912DvrSetActivity.deviceAttribute.getValue().stream;
                videoStandardLayout.setVisibility(View.VISIBLE);
                standardText.setText((videoStream.standard_ch == 1 ? "PAL" : "NTSC"));
            }

            // The channel info and audio rows index their arrays by the node's dev_ch_no rather
            // than chNo, and the length check keeps a short array from throwing.
            if (devAbilityCfg != null && devAbilityCfg.getCh_info() != null
                    && devAbilityCfg.getCh_info().length > playNode.getDev_ch_no()
                    && devAbilityCfg.getCh_info()[playNode.getDev_ch_no()] == 1) {
                channelInfoLayout.setVisibility(View.VISIBLE);
            } else {
                channelInfoLayout.setVisibility(View.GONE);
            }

            if (devAbilityCfg != null && devAbilityCfg.getCh_audio_encode() != null
                    && devAbilityCfg.getCh_audio_encode().length > playNode.getDev_ch_no()
                    && devAbilityCfg.getCh_audio_encode()[playNode.getDev_ch_no()] == 1) {
                channelAudioLayout.setVisibility(View.VISIBLE);
            } else {
                channelAudioLayout.setVisibility(View.GONE);
            }
        } else {
            channelInfoLayout.setVisibility(View.GONE);
            channelAudioLayout.setVisibility(View.GONE);
            lightSettingLayout.setVisibility(View.GONE);
        }

        // Calibration is shown only for dev_type 8, whatever the ability level says.
        if (playNode.dev_type == 8) {
            calibrationLayout.setVisibility(View.VISIBLE);
        } else {
            calibrationLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Hides the video standard row; only the standard_ch branch in initData makes it visible.
        videoStandardLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the loading indicator here; onShrinkFrameResponse hides it once the background request
     * returns, whatever the result.
     */
    public final void loadShrinkFrame(Prc0912PlayNode playNode) {
        showLoading();
        BackgroundTasks.execute(() -> {
            requestShrinkFrame(playNode);
        });
    }

    /**
     * A null response or a ret of -1 leaves shrinkFrame and the switch unchanged, and a parse
     * failure is only printed.
     */
    public final void onShrinkFrameResponse(DevResponse response) {
        hideLoading();
        try {
            if (response != null && response.ret != -1) {
                AppLog.log("repShrinkFrame", "repShrinkFrame:" + response.responseJson);
                shrinkFrame = JSON.parseObject(response.responseJson, Prc0912ShrinkFrame.class);
                Prc0912ShrinkFrame.ValueBean value = shrinkFrame == null ? null : shrinkFrame.getValue();
                if (value != null) {
                    shrinkFrameSwitch.setChecked(value.enable == 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a background thread and sends a query (request type 0) for the activity's own
     * channel, while the connection comes from the parameter. The reply is then handed to the UI
     * thread.
     */
    public final void requestShrinkFrame(Prc0912PlayNode playNode) {
        DeviceClient devClient = app.getDeviceClient();
        Prc0912ShrinkFrame shrinkFrame = new Prc0912ShrinkFrame();
        shrinkFrame.setRequest_Type(0);
        shrinkFrame.setValue(new Prc0912ShrinkFrame.ValueBean(this.playNode.getDev_ch_no(), 0));
        // 66051 is the custom function code used by every device request in this class.
        DevResponse response = devClient.callCustomFunc(playNode.getConnParams(), 66051, shrinkFrame.toBytes());
        runOnUiThread(() -> {
            onShrinkFrameResponse(response);
        });
    }

    /**
     * Tells the user the device will reboot after a standard change; the button only dismisses the
     * dialog.
     */
    public final void showRebootDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.video_standard).setMessage(R.string.device_reboot_tips)
                .setPositiveButton(R.string.confirmprc0912_, new RebootDismissListener(this)).show();
    }

    /**
     * Hides the loading indicator and logs the reply; the switch is not changed here.
     */
    public final void onShrinkFrameSetResponse(DevResponse response) {
        hideLoading();
        try {
            if (response != null && response.ret != -1) {
                AppLog.log("repShrinkFrame", "repShrinkFrame:" + response.responseJson);
                Prc0912ShrinkFrame reply = JSON.parseObject(response.responseJson, Prc0912ShrinkFrame.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the queried shrinkFrame, so the other value fields go back as they were parsed, and
     * switches it to a set request (type 1).
     */
    public final void sendShrinkFrameEnable(Prc0912PlayNode playNode) {
        DeviceClient devClient = app.getDeviceClient();
        shrinkFrame.setRequest_Type(1);
        // the device expects 1 for enabled and 2 for disabled
        shrinkFrame.getValue().enable = shrinkFrameSwitch.isChecked() ? 1 : 2;
        DevResponse response = devClient.callCustomFunc(playNode.getConnParams(), 66051, shrinkFrame.toBytes());
        runOnUiThread(() -> {
            onShrinkFrameSetResponse(response);
        });
    }

    /**
     * Sends only the channel and the new standard_ch in a fresh set request (type 1). When the
     * reply reports result 1 and reboot 1, the reboot notice is shown on the UI thread.
     */
    public final void sendVideoStandard(Prc0912PlayNode playNode, RepDevAttribute.VideoStream videoStream) {
        DeviceClient devClient = app.getDeviceClient();
        RepDevAttribute repDevAttribute = new RepDevAttribute();
        repDevAttribute.setRequest_Type(1);
        RepDevAttribute.ValueBean valueBean = new RepDevAttribute.ValueBean();
        valueBean.stream = new RepDevAttribute.VideoStream();
        valueBean.channel = playNode.dev_ch_no;

        valueBean.stream.standard_ch = videoStream.standard_ch;
        repDevAttribute.setValue(valueBean);
        DevResponse response = devClient.callCustomFunc(playNode.getConnParams(), 66051, repDevAttribute.toBytes());
        // A missing response or a ret of -1 is dropped silently; no loading indicator is involved
        // in this request.
        if (response != null && response.ret != -1) {
            AppLog.log("setDeviceAttribute", "RepDevAttribute:" + response.responseJson);
            try {
                RepDevAttribute reply = JSON.parseObject(response.responseJson, RepDevAttribute.class);
                RepDevAttribute.ValueBean value = reply.getValue();
                if (reply.getResult() == 1 && value != null && value.reboot == 1) {
                    runOnUiThread(this::showRebootDialog);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.prc0912_ll_calibration://校正
                // Gathers every node in the app list whose parent id matches this node's,
                // including this node itself when listed, and passes them to the correction
                // screen.
                List<Prc0912PlayNode> nodes = app.getNodeList();
                ArrayList<Prc0912PlayNode> shownodes = new ArrayList<>();
                for (int i = 0; i < nodes.size(); i++) {
                    Prc0912PlayNode node = nodes.get(i);
                    if (node.getParentId().equals(playNode.getParentId())) {
                        shownodes.add(node);
                    }
                }
                intent = new Intent(this, DoubleScreenCorrectActivity.class);
                intent.putExtra("nodes", shownodes);
                break;
            case R.id.prc0912_ll_video_light_setting://灯光配置
                // The light screen receives the deviceId and chNo read from the intent, not the
                // node.
                intent = new Intent(this, AcDevLightSettings.class);
                intent.putExtra("currentId", deviceId);
                intent.putExtra("dev_ch_no", chNo);
                break;
            case R.id.prc0912_ll_rtmp://rtmp
                // These rows start their screens directly and leave intent null, so nothing is
                // started at the end.
                AcRtmpSettings.start(this, playNode);
                break;
            case R.id.scShrinkFrame:
                // The switch has already flipped when the click listener runs, so
                // sendShrinkFrameEnable reads the new checked state.
                toggleShrinkFrame(playNode);
                break;
            case R.id.prc0912_ll_channel_info://channel info
                AcChannelInfo.start(this, playNode);
                break;
            case R.id.prc0912_ll_channel_audio://channel audio
                AcChannelAudio.start(this, playNode);
                break;
            case R.id.prc0912_ll_video_standard:
                // checkedItem maps standard_ch 1 to PAL (index 0) and 2 to NTSC (index 1); picking
                // an item maps back with which + 1.
                if (videoStream != null) {
                    String[] standards = new String[]{"PAL", "NTSC"};
                    int checkedItem;
                    checkedItem = videoStream.standard_ch - 1;
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.video_standard)
                            .setSingleChoiceItems(standards, checkedItem, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The label and the shared videoStream change before the
                                    // device replies, and the send runs on a background thread.
                                    videoStream.standard_ch = which + 1;
                                    standardText.setText(videoStream.standard_ch == 1 ? "PAL" : "NTSC");

                                    BackgroundTasks.execute(() -> {
                                        Prc0912ChAdvanceSettings.applyVideoStandard(Prc0912ChAdvanceSettings.this, playNode, videoStream);
                                    });
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Does nothing until a shrink-frame query has succeeded; onShrinkFrameSetResponse hides the
     * loading indicator shown here.
     */
    public final void toggleShrinkFrame(Prc0912PlayNode playNode) {
        if (shrinkFrame != null && shrinkFrame.getValue() != null) {
            showLoading();
            BackgroundTasks.execute(() -> {
                sendShrinkFrameEnable(playNode);
            });
        }
    }
}
