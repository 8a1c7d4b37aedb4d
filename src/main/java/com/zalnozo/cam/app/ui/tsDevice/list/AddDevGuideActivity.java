/*
 * Lets the user set the time zone of a device just added, then returns to the home screen. launch
 * passes a device connect string, and initView stores it and pre-selects the phone's default zone.
 * Tapping the zone row opens SelectTimeZoneActivity with request code 1, and onActivityResult
 * takes the chosen zone. Finish runs saveTimeZone as a background task, which sends the zone to
 * the device and then goes home on the UI thread. Skip goes home without sending anything.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.RepDevAttribute;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.cretin.tools.select.model.SelectModel;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivity;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.SelectTimeZoneActivity;

import logging.AppLog;

import device.DeviceClient;

import util.BackgroundTasks;

import java.util.TimeZone;

public class AddDevGuideActivity extends Prc0912WithBackActivity {
    public TextView tvCityZone;
    public Prc0912MyApplication app;
    public String connectParam;

    public static void launch(Context context, String connectParam) {
        Intent intent = new Intent(context, AddDevGuideActivity.class);
        intent.putExtra("connectParam", connectParam);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ac_layout_add_dev_guide;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        app = (Prc0912MyApplication) getApplicationContext();
        connectParam = getIntent().getStringExtra("connectParam");
        TimeZone timeZone = TimeZone.getDefault();
        // zoneInfo keeps the ID that is sent to the device, while the label shows display name and
        // ID on two lines.
        zoneInfo = timeZone.getID();
        tvCityZone.setText(timeZone.getDisplayName() + "\n" + timeZone.getID());
    }

    /**
     * Also hides the loading indicator shown when finish was tapped.
     */
    public final void goHome() {
        hideLoading();
        startActivity(new Intent(getActivity(), Prc0912MainHomeActivity.class));
        finish();
    }

    public String zoneInfo;

    public final void saveTimeZone() {
        uploadZoneInfo(connectParam, zoneInfo);
    }

    // Runs off the UI thread; returns to the home screen when done
    public final void uploadZoneInfo(String deviceParams, String zoneInfo) {
        // The request has type 1 and only time.zone_info set. callCustomFunc returns its response
        // directly, which is why this runs as a background task, and the client is released right
        // after.
        DeviceClient client = new DeviceClient();
        RepDevAttribute devAttribute = new RepDevAttribute();
        devAttribute.setRequest_Type(1);
        RepDevAttribute.ValueBean valueBean = new RepDevAttribute.ValueBean();
        RepDevAttribute.TimeZone timeZone = new RepDevAttribute.TimeZone();
        timeZone.zone_info = zoneInfo;
        valueBean.time = timeZone;
        devAttribute.setValue(valueBean);
        DevResponse response = client.callCustomFunc(deviceParams, 0x00010203, devAttribute.toBytes());
        client.release();
        // A null response or a ret of -1 skips parsing; the result is only logged and parsed,
        // never shown, and the screen goes home in every case.
        if (response != null && response.ret != -1) {
            AppLog.info("setDeviceAttribute", "RepDevAttribute:" + response.responseJson);
            try {
                RepDevAttribute repDevAttribute = JSON.parseObject(response.responseJson, RepDevAttribute.class);
                if (repDevAttribute != null) {
                    repDevAttribute.getResult();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        runOnUiThread(this::goHome);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the request given to SelectTimeZoneActivity.start; the model's extra
        // becomes the zone ID and its name the label, and a cancelled pick keeps the previous
        // zone.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            SelectModel model = (SelectModel) data.getSerializableExtra("model");
            if (model != null) {
                zoneInfo = (String) model.getExtra();
                tvCityZone.setText(model.getName());
            }
        }
    }

    /**
     * A single click handler serves the zone row, skip and finish, telling them apart by view ID.
     */
    @SuppressLint({"SimpleDateFormat", "HandlerLeak"})
    public void updateTimeZone(View view) {
        switch (view.getId()) {
            case R.id.ll_city_zone:
                SelectTimeZoneActivity.start(this, 1);
                break;
            case R.id.btn_skip:
                startActivity(new Intent(getActivity(), Prc0912MainHomeActivity.class));
                finish();
                break;
            case R.id.btn_finish:
                showLoading();
                BackgroundTasks.execute(this::saveTimeZone);
                break;
            default:
                break;
        }
    }
}
