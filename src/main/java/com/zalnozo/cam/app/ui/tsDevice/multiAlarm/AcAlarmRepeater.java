/*
 * Reads the three repeat flags of the human alarm from the static
 * `AcMultiAlarmSettings.multiChannelAlarm` into switches, then writes the switch states back and
 * sends them. `initView` takes the node from the intent, keeps its connection parameters, and
 * fills the switches through `applyRepeater`. `saveRepeater` builds a new `MultiChannelAlarm`
 * request for the node's channel, serializes it with Gson, and sends it through the application's
 * device client on a worker thread. The worker then returns to the UI thread to hide loading and
 * either finish the screen or show a failure toast.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.json.MultiChannelAlarm;
import com.zalnozo.cam.app.json.Prc0912ChannelInfoRep;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import device.DeviceClient;

/**
 * Edits the three repeat switches of the human alarm in AcMultiAlarmSettings.multiChannelAlarm and
 * sends them to the device.
 */
public class AcAlarmRepeater extends Prc0912WithBackActivity {
    /**
     * Filled by the view binding in layout order, so `enableSwitches[i]` pairs with `repeater[i]`.
     */
    SwitchCompat[] enableSwitches;

    private Prc0912PlayNode node;
    private String connParams;
    private Prc0912MyApplication app;

    /**
     * Set only in `initView`. It is null when no multi-channel alarm is held, and `saveRepeater`
     * then returns at once.
     */
    private MultiChannelAlarm.Enable enable;

    public static void start(Context context, Prc0912PlayNode node) {
        Intent intent = new Intent(context, AcAlarmRepeater.class);
        Bundle b = new Bundle();
        b.putSerializable("node", node);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ac_alarm_repeater;
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        app = (Prc0912MyApplication) getApplicationContext();

        super.initView(savedInstanceState);

        // `connParams` stays null when the node extra is absent, and `saveRepeater` then sends
        // nothing.
        node = (Prc0912PlayNode) getIntent().getSerializableExtra("node");
        if (node != null) {
            connParams = node.getConnParams();
        }
        if (AcMultiAlarmSettings.multiChannelAlarm!=null) {
            enable = AcMultiAlarmSettings.multiChannelAlarm.getValue().getHuman();
            applyRepeater(enable);

        }
    }

    public void applyRepeater(MultiChannelAlarm.Enable enable) {
        if (enable == null) {
            return;
        }
        // Only a three-entry array is shown. An entry of 1 checks its switch and any other value
        // unchecks it; for example, {1,2,1} checks the first and third switches.
        int[] repeater = enable.getRepeater();
        if (repeater == null) {
            return;
        }
        if (repeater.length!=3) {
            return;
        }

        for (int i = 0; i < repeater.length; i++) {
            enableSwitches[i].setChecked(repeater[i]==1);
        }
    }

    public void saveRepeater() {
        if (enable == null) {
            return;
        }
        int[] repeater = enable.getRepeater();
        if (repeater == null) {
            return;
        }
        if (repeater.length!=3) {
            return;
        }
        // The extra requirement is non-empty connection parameters. Without them the save button
        // does nothing and no loading indicator appears.
        if (!TextUtils.isEmpty(connParams)&& AcMultiAlarmSettings.multiChannelAlarm!=null&&enable!=null) {
            showLoading();
            new Thread() {
                @Override
                public void run() {
                    DevResponse res = null;
                    DeviceClient client = app.getDeviceClient();
                    MultiChannelAlarm mca = new MultiChannelAlarm();
                    mca.setOperation(112);
                    mca.setRequest_Type(1);
                    MultiChannelAlarm.ValueBean value = new MultiChannelAlarm.ValueBean();
                    // 1 = enabled, 2 = disabled
                    repeater[0]= enableSwitches[0].isChecked()?1:2;
                    repeater[1]= enableSwitches[1].isChecked()?1:2;
                    repeater[2]= enableSwitches[2].isChecked()?1:2;
                    // The human `Enable` is placed in the request along with the node's channel
                    // number, and the whole request is serialized to JSON bytes for
                    // `callCustomFunc`.
                    value.setHuman(enable);
                    value.setChannel(node.getDev_ch_no());
                    mca.setValue(value);
                    String json = new Gson().toJson(mca);
                    res = client.callCustomFunc(connParams, 66051, json.getBytes());
                    // UI work is posted with `runOnUiThread` because this code runs on the worker
                    // thread. Loading is hidden before the response is examined.
                    runOnUiThread(() -> hideLoading());
                    // A null response or a `ret` of -1 shows the connect-failure toast. A parsed
                    // reply whose result is not 1 leaves the screen open with no message.
                    if (res != null && res.ret != -1) {

                        Prc0912ChannelInfoRep mDevChannelRespon = JSON.parseObject(res.responseJson, Prc0912ChannelInfoRep.class);
                        if (mDevChannelRespon != null && mDevChannelRespon.getResult() == 1) {
                            runOnUiThread(() -> finishOnSuccess());
                        }
                    } else {
                        runOnUiThread(() -> showConnectFailure());
                    }
                    super.run();
                }
            }.start();
        }
    }

    public void hideLoading() {
        super.hideLoading();
    }

    private void finishOnSuccess() {
        finish();
    }

    private void showConnectFailure() {
        showToast(R.string.prc0912_connect_fail);
    }

}
