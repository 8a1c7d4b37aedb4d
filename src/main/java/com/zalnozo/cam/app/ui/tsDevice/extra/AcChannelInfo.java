/*
 * Shows read-only details of one device channel: fw_ver, fw_ex, fw_build, p2p_id and dev_model. On
 * start it sends one read request for the channel on a background task. The reply then fills five
 * text views on the UI thread, or, if the read fails, the screen closes with a toast.
 */
package com.zalnozo.cam.app.ui.tsDevice.extra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.json.DevChInfo;
import com.zalnozo.cam.app.json.NetConfig;
import com.zalnozo.cam.app.json.Prc0912ChannelInfoReq;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import util.BackgroundTasks;

/**
 * 设备信息
 */
public class AcChannelInfo extends Prc0912WithBackActivity {

    /**
     * Five labels in layout order tv_info1 to tv_info5, filled by index in onChannelInfoLoaded.
     */
    public TextView[] infoTexts;

    public Prc0912MyApplication app;

    public Prc0912PlayNode playNode;
    public NetConfig.ValueBean netConfig;

    /**
     * Passes the node as a Serializable extra under "node", the key initView reads.
     */
    public static void start(Context context, Prc0912PlayNode node) {
        Intent intent = new Intent(context, AcChannelInfo.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_channel_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        app = (Prc0912MyApplication) getApplicationContext();
        super.initView(savedInstanceState);
        playNode = (Prc0912PlayNode) getIntent().getSerializableExtra("node");
        loadChannelInfo();
    }

    public final void loadChannelInfo() {
        // Paired with the hideLoading call that opens onChannelInfoLoaded.
        showLoading();
        BackgroundTasks.execute(this::requestChannelInfo);
    }

    /**
     * A null response, ret of -1, a missing value or a malformed reply shows a toast and closes the
     * screen. The result code is never read here.
     */
    public final void onChannelInfoLoaded(DevResponse devResponse) {
        // Runs first so the spinner clears on every branch, including the failure paths that call
        // finish.
        hideLoading();
        try {
            if (devResponse == null || devResponse.ret == -1) {
                showToast(R.string.prc0912_get_failed);
                finish();
                return;
            }

            final DevChInfo reply = JSON.parseObject(devResponse.responseJson, DevChInfo.class);
            final DevChInfo.ValueBean valueBean = reply == null ? null : reply.getValue();
            if (valueBean == null) {
                showToast(R.string.prc0912_get_failed);
                finish();
                return;
            }
            // The index order must match the binding: tv_info1 gets fw_ver, and so on through
            // tv_info5, which gets dev_model.
            infoTexts[0].setText(valueBean.fw_ver);
            infoTexts[1].setText(valueBean.fw_ex);
            infoTexts[2].setText(valueBean.fw_build);
            infoTexts[3].setText(valueBean.p2p_id);
            infoTexts[4].setText(valueBean.dev_model);
        } catch (JSONException ex) {
            showToast(R.string.prc0912_get_failed);
            finish();
        }
    }

    public final void requestChannelInfo() {
        Prc0912ChannelInfoReq reqOp = new Prc0912ChannelInfoReq();
        // Operation 132 with request type 0 asks for the channel's details. It goes to the same
        // custom function id, 66051, that the audio screen uses.
        reqOp.setOperation(132);
        reqOp.setRequest_Type(0);
        Prc0912ChannelInfoReq.ValueBean channelInfo = new Prc0912ChannelInfoReq.ValueBean();
        channelInfo.setChannel(playNode.getDev_ch_no());
        reqOp.setValue(channelInfo);
        // Blocks the background thread until the device replies, then hands the response, which
        // may be null, to the UI thread.
        DevResponse devResponse = app.getDeviceClient().callCustomFunc(playNode.getConnParams(), 66051, reqOp.toBytes());
        runOnUiThread(() -> onChannelInfoLoaded(devResponse));
    }

    public void onViewClicked(View view) {

    }
}
