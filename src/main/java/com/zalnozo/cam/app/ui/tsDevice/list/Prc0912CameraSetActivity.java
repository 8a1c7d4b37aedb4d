/*
 * Shows the settings screen for one camera channel and picks which rows appear from what the
 * device reports. launch passes the node as an intent extra, and initData calls loadDeviceInfo.
 * That method runs fetchAbilityLevel on a background thread, which reads the device version into
 * devInfo, asks newer firmware for its ability level, updates row visibility on the UI thread and
 * finally posts onVersionLoaded to hide the loading indicator and set oldFirmware. onViewClicked
 * reads abilityLevel and oldFirmware to open the matching settings screen or the rename dialog,
 * and renaming goes through ShareDeviceApi.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.DevInfo;
import com.TsSdklibs.play.DevNodeInfo;
import com.TsSdklibs.play.Prc0912DevAbilityLevel;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.Prc0912ReqDevAbilityLevel;
import com.TsSdklibs.play.ToastUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912AcDevImageControl;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912ChAdvanceSettings;
import com.zalnozo.cam.app.ui.tsDevice.Prc0912VideoPlanActivity;
import com.zalnozo.cam.app.ui.tsDevice.multiAlarm.AcMultiAlarmSettings;
import com.zalnozo.cam.app.ui.tsDevice.multiAlarm.Prc0912AcAlertSettings;

import org.greenrobot.eventbus.EventBus;

import api.ApiCallbacks;
import api.ShareDeviceApi;

import event.NodeChangedEvent;


import device.DeviceClient;

import util.BackgroundTasks;
import util.Logger;

import java.util.List;

public class Prc0912CameraSetActivity extends Prc0912WithBackActivity {
    public TextView titleView;
    public LinearLayout imageControlLayout;
    public LinearLayout advanceSettingLayout;
    public Prc0912PlayNode playNode;
    public Prc0912MyApplication app;
    public DevInfo devInfo;
    /**
     * Null until fetchAbilityLevel parses a reply, and it stays null for older firmware or a
     * failed request; updateViewVisibility runs only once it is set.
     */
    public Prc0912DevAbilityLevel abilityLevel;
    /**
     * Stays false until onVersionLoaded succeeds, so a video plan click made while loading is not
     * blocked.
     */
    public boolean oldFirmware;
    /**
     * Returns the activity's own getActivity(); the rename dialog uses it for its Toast.
     */
    public static Activity getActivity(Prc0912CameraSetActivity cameraSetActivity) {
        return cameraSetActivity.getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_camera_set;
    }

    /**
     * The node travels as a Serializable extra under "node", which parseIntent reads back, so
     * both keys must match. The screen is started with request code 1.
     */
    public static void launch(Activity activity, Prc0912PlayNode prc0912PlayNode) {
        Intent it = new Intent(activity, Prc0912CameraSetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node",prc0912PlayNode);
        it.putExtras(bundle);
        activity.startActivityForResult(it,1);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // initView dereferences playNode, so this extra must be present.
        playNode = (Prc0912PlayNode) intent.getSerializableExtra("node");
        return super.parseIntent(intent);
    }
    @Override
    public void initData() {
        super.initData();
        // app is set before loadDeviceInfo because the background fetch gets its DeviceClient from
        // it.
        app = (Prc0912MyApplication) getApplicationContext();
        loadDeviceInfo();
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleView.setText(playNode.getName());
    }

    private void loadDeviceInfo() {
        // A non-null devInfo means a fetch is running or has succeeded, so repeated calls do
        // nothing; onVersionLoaded sets it back to null on failure so a later call can retry.
        if (devInfo != null) {
            return;
        }
        // Created on this thread before the task starts, since getDevInfo in fetchAbilityLevel
        // fills this object.
        devInfo = new DevInfo();
        showLoading();
        BackgroundTasks.execute(this::fetchAbilityLevel);
    }

    public final void updateViewVisibility() {
        // Called only after abilityLevel is non-null; a null value part leaves the image row as it
        // was and hides the advanced row.
        Prc0912DevAbilityLevel.ValueBean abilityLevelValue = abilityLevel.getValue();
        if (abilityLevelValue != null) {
            // Only a Picture_Ctrl of exactly 1 shows the image control row; 0 or any other number
            // hides it.
            if (abilityLevelValue.getPicture_Ctrl() == 1) {
                imageControlLayout .setVisibility(View.VISIBLE);
            } else {
                imageControlLayout .setVisibility(View.GONE);
            }
        }
        if (abilityLevelValue != null) {
            if (abilityLevelValue.getLamp_Light() == 1) {
                advanceSettingLayout.setVisibility(View.VISIBLE);
            }    else {
                // Without Lamp_Light the row depends on the per-channel list: with Light_Conf [0,
                // 1], channel 1 passes the size check (2 > 1) and reads 1, so the row shows;
                // channel 2 fails the size check and the row hides.
                List<Integer> lightConf = abilityLevelValue.getLight_Conf();
                if (lightConf != null
                        && lightConf.size() > playNode.getDev_ch_no()
                        && lightConf.get(playNode.getDev_ch_no()) == 1) {
                    advanceSettingLayout.setVisibility(View.VISIBLE);
                } else {
                    advanceSettingLayout.setVisibility(View.GONE);
                }
            }
        } else {
            advanceSettingLayout.setVisibility(View.GONE);
        }
    }

    public final void onVersionLoaded(int res) {
        hideLoading();
        // A result of 0 counts as success; the same MIN_ABILITY_VERSION threshold decides here
        // whether video plans are refused and in fetchAbilityLevel whether abilities are
        // requested.
        if (res == 0) {
            Logger.log("devVersion: " + devInfo.usDevVerNo);
            oldFirmware = devInfo.usDevVerNo < Prc0912DvrSetActivity.MIN_ABILITY_VERSION;
        } else {
            devInfo = null;
            ToastUtils.show(getActivity(), R.string.get_dev_versionprc0912__failed);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the application's shared device client when this screen goes away.
        app.getDeviceClient().release();
    }


    public void onViewClicked(View view) {
        Intent it = null;
        switch (view.getId()) {
            case R.id.prc0912_ll_video_image_control: {
                it = new Intent(this, Prc0912AcDevImageControl.class);
                it.putExtra("currentId", playNode.getConnParams());
                // The reversion extra is left out when no ability data arrived, so the next screen
                // finds no value under that key.
                if (abilityLevel != null && abilityLevel.getValue() != null) {
                    it.putExtra("reversion", abilityLevel.getValue().getEnable_Inversion());
                }
                it.putExtra("dev_ch_no", playNode.dev_ch_no);
                it.putExtra("deviceName", playNode.getName());
                break;
            }
            case R.id.prc0912_ll_ch_advance_setting: {
                it = new Intent(this, Prc0912ChAdvanceSettings.class);
                it.putExtra("currentId", playNode.getConnParams());
                it.putExtra("dev_ch_no", playNode.dev_ch_no);
                it.putExtra("deviceName", playNode.getName());
                it.putExtra("devAbilityLevel", abilityLevel);
                it.putExtra("node", playNode);
                break;
            }
            case R.id.prc0912_ll_modify_name: {
                showRenameDialog();
                break;
            }
            case R.id.prc0912_ll_common_alarm: {
                // The multi-alarm settings open only when the device reports Enable_Milti_Alarm as
                // 1; missing ability data falls back to the single alert screen.
                if (null != abilityLevel && null != abilityLevel.getValue()  && abilityLevel.getValue().getEnable_Milti_Alarm() == 1) {
                    it = new Intent(this, AcMultiAlarmSettings.class);
                } else {
                    it = new Intent(this, Prc0912AcAlertSettings.class);
                }

                it.putExtra("currentId", playNode.getConnParams());
                it.putExtra("sDevId",playNode.node.sDevId);
                it.putExtra("dwNodeId",playNode.node.dwNodeId);
                it.putExtra("deviceName", playNode.getName());
                break;
            }
            case R.id.prc0912_ll_video_plan: {
                if (oldFirmware) {
                    ToastUtils.show(this, R.string.dev_notprc0912__support);
                    break;
                }
                it = new Intent(this, Prc0912VideoPlanActivity.class);
                it.putExtra("currentId", playNode.getConnParams());
                // The video plan screen gets the parent node id under dwNodeId, while the alarm
                // branch sends the node's own id under the same key.
                it.putExtra("dwNodeId",playNode.node.dwParentNodeId);
                it.putExtra("iChNo", playNode.getDev_ch_no());
                break;
            }
            default:
                break;
        }

        // Rename and the video plan refusal leave it null, so only the other branches start a
        // screen.
        if (it != null) {
            startActivity(it);
        }
    }


    public final void fetchAbilityLevel() {
        DeviceClient client = app.getDeviceClient();
        // res is kept for onVersionLoaded; the version check below runs even when res reports
        // failure, on whatever devInfo holds.
        int res = client.getDevInfo(playNode.getConnParams(), devInfo);
        if (devInfo.usDevVerNo >= Prc0912DvrSetActivity.MIN_ABILITY_VERSION) {
            Prc0912ReqDevAbilityLevel prc0912ReqDevAbilityLevel = new Prc0912ReqDevAbilityLevel();
            // The request is serialised with toBytes and sent through callCustomFunc on the same
            // connection parameters as getDevInfo.
            prc0912ReqDevAbilityLevel.setOperation(0X6D);
            prc0912ReqDevAbilityLevel.setRequest_Type(0x00);
            byte[] in = prc0912ReqDevAbilityLevel.toBytes();
            DevResponse response = client.callCustomFunc(playNode.getConnParams(), 0X10203, in);
            // A missing response, a ret of -1 or an empty body counts as no ability data, and the
            // views are left unchanged.
            if (response != null && response.ret != -1) {
                abilityLevel = JSON.parseObject(response.responseJson, Prc0912DevAbilityLevel.class);
                if (abilityLevel != null) {
                    // View changes must happen on the UI thread, so the visibility update is
                    // handed to it.
                    runOnUiThread(this::updateViewVisibility);
                }
            }
        }
        // Posted last, so the loading indicator stays up until both device calls have returned.
        handler.post(() -> onVersionLoaded(res));
    }
    /**
     * Sends a copy of the node carrying the new name. The local node, the title and
     * NodeChangedEvent are updated only after success is reported.
     */
    public final void renameDevice(final String name) {
        DevNodeInfo result = new DevNodeInfo();
        result.copyFrom(playNode);
        result.setNodeName(name);
        // Both callbacks hide the loading indicator and pass the returned Integer to showToast.
        ShareDeviceApi.updateDeviceInfo(result, new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer integer) {
                dismissProgressAfterFailure(Prc0912CameraSetActivity.this);
                showFailureCode(Prc0912CameraSetActivity.this, integer);
            }

            @Override
            public void onSuccess(Integer resultEntity) {
                dismissProgressAfterSuccess(Prc0912CameraSetActivity.this);
                showSuccessCode(Prc0912CameraSetActivity.this, resultEntity);
                getPlayNode(Prc0912CameraSetActivity.this).setName(name);
                titleView.setText(getPlayNode(Prc0912CameraSetActivity.this).getName());
                // Listeners for NodeChangedEvent receive the renamed node.
                EventBus.getDefault().post(new NodeChangedEvent(getPlayNode(Prc0912CameraSetActivity.this)));
            }
        });
    }

    public final void showRenameDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.modify_prc0912_nickname)
                .input("", playNode.getName(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // the entered text is read in onPositive
                    }
                })
                .cancelable(true)
                .positiveText(R.string.confirmprc0912_)
                .negativeText(R.string.stringprc0912__cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String name = dialog.getInputEditText().getText().toString();
                        Logger.log("输入的内容=" + name);
                        // An empty name is not sent; a hint toast shows and the dialog closes.
                        if (TextUtils.isEmpty(name)) {
                            Toast.makeText(getActivity(Prc0912CameraSetActivity.this), R.string.sensor_prc0912_inputname_hint, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            requestRename(Prc0912CameraSetActivity.this, name);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * requestRename and the helpers below only forward to instance members; the dialog and API
     * callbacks call them with this activity.
     */
    public static void requestRename(Prc0912CameraSetActivity activity, String name) {
        activity.renameDevice(name);
    }

    public static Prc0912PlayNode getPlayNode(Prc0912CameraSetActivity activity) {
        return activity.playNode;
    }

    public static void dismissProgressAfterFailure(Prc0912CameraSetActivity activity) {
        activity.hideLoading();
    }

    /**
     * The int goes straight to showToast; the API callback passes its result code here.
     */
    public static void showFailureCode(Prc0912CameraSetActivity activity, int resId) {
        activity.showToast(resId);
    }

    public static void dismissProgressAfterSuccess(Prc0912CameraSetActivity activity) {
        activity.hideLoading();

    }

    public static void showSuccessCode(Prc0912CameraSetActivity activity, int resId) {
        activity.showToast(resId);
    }

}
