/*
 * Reads and edits up to five RTMP push slots of a camera device. On start, parseIntent works out
 * the channel count and builds the channel and stream pick lists. requestRtmp then runs a blocking
 * read on a background task and hands the DevResponse to onRtmpFetched on the UI thread.
 * applyRtmpConfig spreads the reported slots into rtmpAddresses by serial, and the pickers and
 * switch edit the slot at selectPosition in place, each followed by refreshUi. saveSettings copies
 * the typed URL into that slot, and sendRtmpSettings writes every slot back with request type 1; a
 * successful write closes the screen.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import logging.AppLog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.Prc0912Rtmp;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import util.BackgroundTasks;

import device.DeviceClient;

import java.util.List;

public class AcRtmpSettings extends Prc0912WithBackActivity {
    /**
     * Display names of the slots; its length of five sets the size of rtmpAddresses, and slot
     * serials run from 1 to that length.
     */
    public String[] rtmpNames = new String[]{"RTMP 1", "RTMP 2", "RTMP 3", "RTMP 4", "RTMP 5"};
    public SwitchCompat scRtmpEnable;
    public EditText etAddress;
    public TextView tv_serial;
    public TextView tv_stream;
    public TextView tv_channel;
    public Prc0912Rtmp rtmp;
    /**
     * One entry per slot at index serial − 1; it stays null until the first successful fetch,
     * which onViewClicked relies on to ignore clicks.
     */
    public Prc0912Rtmp.RtmpAddress[] rtmpAddresses;
    public Prc0912PlayNode playNode;
    public Prc0912MyApplication application;
    public String[] chanNames;
    public String[] streamName;
    /**
     * Number of device channels; it changes from 1 only when the node is a non-full camera whose
     * parent is found in the application's node list.
     */
    public int chs = 1;
    /**
     * selectPosition is the index of the slot being edited; streamPosition is only read as a
     * fallback in refreshUi.
     */
    public int selectPosition = 0, streamPosition = 0;

    /**
     * Puts the node under the "node" serializable extra and starts the screen for a result with
     * request code 1.
     */
    public static void start(Activity activity, Prc0912PlayNode node) {
        Intent intent = new Intent(activity, AcRtmpSettings.class);
        Bundle extras = new Bundle();
        extras.putSerializable("node", node);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rtmp_setting;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        application = (Prc0912MyApplication) getApplicationContext();
        // 得到传递来的设备节点
        playNode = (Prc0912PlayNode) getIntent().getSerializableExtra("node");
        if (playNode == null) {
            finish();
        }
        // For a camera that is not a full camera, chs comes from the parent node's channel count;
        // if no node id matches the parent id, chs keeps its value of 1.
        if (playNode.isCamera()) {
            if (!playNode.isFullCamera()) {
        		for (int i = 0; i < application.getNodeList().size(); i++) {
        			final Prc0912PlayNode node = application.getNodeList().get(i);
        			if (node.getNodeId().equals(playNode.getParentId())) {
        				chs = node.getDev_ch_num();
        				break;
        			}
        		}
            } else {
            	chs = 1;
            }
        }
        // One extra entry at the end stands for all channels: with chs = 4, indices 0..3 hold
        // channels 1..4 and index 4 holds the all-channels label, which onChannelSelected stores
        // as channel -1.
        chanNames = new String[chs + 1];
        for (int i = 0; i < chs; i++) {
            chanNames[i] = getString(R.string.channelprc0912_) + (i + 1);
        }
        chanNames[chs] = getString(R.string.allCh);
        // Index i describes stream value i + 1 of a slot, so the entry at index 0 goes with stream
        // 1.
        streamName = new String[2];
        streamName[0] = getString(R.string.prc0912_subtype);
        streamName[1] = getString(R.string.prc0912_maintype);
        AppLog.log("getRtmp", "maxChannel:" + chs);
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // With a single channel, the slot-number and channel rows are hidden.
        if (chs == 1) {
            findViewById(R.id.prc0912_ll_num).setVisibility(View.GONE);
            findViewById(R.id.prc0912_ll_channel).setVisibility(View.GONE);
        }
        // 获取rtmp配置
        fetchRtmpSettings(playNode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }
    /**网络请求获取当前摄像机的rtmp参数*/
    public final void fetchRtmpSettings(Prc0912PlayNode playNode) {
        showLoading();
        // The device call blocks, so it runs off the UI thread; onRtmpFetched clears the loading
        // indicator.
        BackgroundTasks.execute(() -> requestRtmp(playNode));
    }

    public final void onRtmpFetched(DevResponse response) {
        hideLoading();
        // A null response, ret -1 or a parse error leaves the fields as laid out and shows a toast.
        if (response != null && response.ret != -1) {
            AppLog.log("getRtmp", "getRtmp:" + response.responseJson);
            try {
                // applyRtmpConfig runs only when both the parsed object and its value are
                // non-null; otherwise the fields stay as they are and no toast is shown.
                rtmp = JSON.parseObject(response.responseJson, Prc0912Rtmp.class);
                if (rtmp != null && rtmp.getValue() != null) {
                    applyRtmpConfig(selectPosition, rtmp);
                }
            } catch (JSONException e) {
                showToast(R.string.prc0912_get_failed);
            }
        } else {
            showToast(R.string.prc0912_get_failed);
        }
    }

    public final void requestRtmp(Prc0912PlayNode playNode) {
        DeviceClient deviceClient = application.getDeviceClient();
        Prc0912Rtmp data = new Prc0912Rtmp();
        // Request type 0 reads the configuration; sendRtmpSettings uses type 1 with the same
        // function code to write it.
        data.setRequest_Type(0);
        DevResponse response = deviceClient.callCustomFunc(playNode.getConnParams(), 66051, data.toBytes());
        // Handling the result touches views, so it is posted back to the UI thread.
        runOnUiThread(() -> onRtmpFetched(response));
    }
    /**选择要设置的RTMP序号*/
    private void onRtmpNumSelected(DialogInterface dialog, int which) {
        // Picking the current slot again leaves the dialog open. A different slot rebuilds
        // rtmpAddresses from the last fetched rtmp: reported slots reuse the same objects, so
        // their edits carry over, while filled-in empty slots are created anew.
        if (selectPosition != which) {
            dialog.dismiss();
            selectPosition = which;
            applyRtmpConfig(selectPosition, rtmp);
        }
    }

    /*选择要推流的通道*/
    public final void onChannelSelected(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The last list entry, at index chs, is the all-channels choice and is stored as channel
        // -1.
        if (which >= chs) {
            rtmpAddresses[selectPosition].channel = -1;
        } else {
            rtmpAddresses[selectPosition].channel = which;
        }
        refreshUi();
    }

    /**
     * The selectPosition parameter shadows the field, and callers pass the field itself. Slots are
     * placed by serial, so a reported slot with serial 3 lands at index 2.
     */
    public void applyRtmpConfig(int selectPosition, Prc0912Rtmp rtmp) {
        tv_serial.setText(rtmpNames[selectPosition]);
        List<Prc0912Rtmp.RtmpAddress> rtmpList = rtmp.getValue().rtmp;
        // Sized by rtmpNames, so there are five slots. A slot the device did not report is
        // filled in below as an empty one.
        rtmpAddresses = new Prc0912Rtmp.RtmpAddress[rtmpNames.length];
        // If the device reports no list, the array stays all null and the UI is not refreshed.
        if (rtmpList != null) {
            for (int i = 0; i < rtmpList.size(); i++) {
                Prc0912Rtmp.RtmpAddress rtmpAddress = rtmpList.get(i);
                rtmpAddresses[rtmpAddress.serial - 1] = rtmpAddress;
            }
            for (int i = 0; i < rtmpAddresses.length; i++) {
                if (rtmpAddresses[i] == null) {
                    rtmpAddresses[i] = new Prc0912Rtmp.RtmpAddress();
                    rtmpAddresses[i].serial = i + 1;
                    // An empty slot gets enable 2 (the value onViewClicked stores for a
                    // switched-off slot), stream 1 and an empty URL; channel keeps the RtmpAddress
                    // default.
                    rtmpAddresses[i].enable = 2;
                    rtmpAddresses[i].stream = 1;
                    rtmpAddresses[i].url = "";
                }
            }
            refreshUi();
        }
    }

    public void refreshUi() {
        // Channel -1 shows the all-channels label; any other channel is shown one-based, so
        // channel 0 shows "1".
        final int channel = rtmpAddresses[selectPosition].channel;
        if (channel == -1) {
            tv_channel.setText(R.string.allCh);
        } else {
            tv_channel.setText(String.valueOf(channel + 1));
        }

        if (rtmpAddresses[selectPosition] != null) {
            scRtmpEnable.setChecked(rtmpAddresses[selectPosition].enable == 1);
            etAddress.setText(rtmpAddresses[selectPosition].url);
            final int stream = rtmpAddresses[selectPosition].stream;
            // A stream value outside 1..2 leaves the previous stream text in place.
            if (stream >= 1 && stream <= 2) {
                tv_stream.setText(streamName[stream - 1]);
            }
        } else {
            scRtmpEnable.setChecked(false);
            etAddress.setText("");
            tv_stream.setText(streamName[streamPosition]);
        }
    }

    /*保存RTMP设置*/
    public final void saveSettings(Prc0912PlayNode playNode) {
        // The address field is read only here, so a typed URL is stored only in the slot selected
        // at save time.
        rtmpAddresses[selectPosition].url = etAddress.getText().toString();
        showLoading();
        // The write is sent only when a configuration has been fetched.
        if (rtmp != null && rtmp.getValue() != null) {
            BackgroundTasks.execute(() -> sendRtmpSettings(playNode));
        }
    }

    public final void onRtmpSaved(DevResponse response) {
        hideLoading();
        // Any response that is neither null nor ret -1 counts as success.
        if (response != null && response.ret != -1) {
            showToast(R.string.modify_prc0912_success);
            // 设置完成后结束当前界面
            finish();
        } else {
            showToast(R.string.modify_prc0912_failed);
        }
    }

    public final void sendRtmpSettings(Prc0912PlayNode playNode) {
        DeviceClient deviceClient = application.getDeviceClient();
        Prc0912Rtmp request = new Prc0912Rtmp();
        request.setRequest_Type(1);
        Prc0912Rtmp.ValueBean valueBean = new Prc0912Rtmp.ValueBean();
        // Null entries are skipped, and count is set to the number of entries sent, which is five
        // after a normal fetch.
        for (Prc0912Rtmp.RtmpAddress it : rtmpAddresses) {
            if (it != null) {
                valueBean.rtmp.add(it);
            }
        }
        valueBean.count = valueBean.rtmp.size();
        request.setValue(valueBean);
        AppLog.log("reqRtmp", "reqRtmp:" + request.toString());
        DevResponse response = deviceClient.callCustomFunc(playNode.getConnParams(), 66051, request.toBytes());
        runOnUiThread(() -> onRtmpSaved(response));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public final void onStreamSelected(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Dialog index i stores stream i + 1, the inverse of the pre-checked index computed in
        // onViewClicked.
        rtmpAddresses[selectPosition].stream = which + 1;
        refreshUi();
    }

    /**
     * AcRtmpSettings_ViewBinding wires this handler to the switch, the save button and the three
     * picker rows.
     */
    public void onViewClicked(View view) {
        // Nothing can be edited before the slots are read.
        if (rtmpAddresses == null) return;
        switch (view.getId()) {
            case R.id.btn_save:
                saveSettings(playNode);
                break;
            case R.id.scRtmpEnable:
                // Switching on stores 1 and switching off stores 2; refreshUi treats only 1 as
                // enabled.
                rtmpAddresses[selectPosition].enable = scRtmpEnable.isChecked() ? 1 : 2;
                break;
            case R.id.prc0912_ll_num:
                new AlertDialog.Builder(this).setTitle(R.string.rtmp_num).setSingleChoiceItems(rtmpNames, selectPosition, (d, which) -> {
                    onRtmpNumSelected(d, which);
                }).setNegativeButton(R.string.prc0912_cancel, null).show();
                break;
            case R.id.prc0912_ll_channel:
                // All channels (-1) maps to the last list index, chs, so the matching row is
                // pre-checked.
                int checkedChannel = rtmpAddresses[selectPosition].channel;
                if (checkedChannel == -1) {
                    checkedChannel = chs;
                }
                new AlertDialog.Builder(this).setTitle(R.string.channelprc0912_).setSingleChoiceItems(chanNames, checkedChannel, (d, which) -> {
                    onChannelSelected(d, which);
                }).setNegativeButton(R.string.prc0912_cancel, null).show();
                break;
            case R.id.prc0912_ll_stream:
                new AlertDialog.Builder(this).setTitle(R.string.prc0912_streamtype1).setSingleChoiceItems(streamName, rtmpAddresses[selectPosition].stream - 1, (d, which) -> {
                    onStreamSelected(d, which);
                }).setNegativeButton(R.string.prc0912_cancel, null).show();
                break;
        }

    }
}
