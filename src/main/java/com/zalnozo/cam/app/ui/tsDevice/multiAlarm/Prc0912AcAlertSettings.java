/*
 * Reads a channel's alarm switch and sensor from the camera and writes back each change, always
 * showing the values the camera returns rather than what was tapped. send builds every request: a
 * read (type 0) from initData and a write (type 1) from save. Its callback hands the answer to
 * show, which stores it in alert. The switch and the sensor row do nothing until alert is set. A
 * failed first read closes the screen, while a failed write restores the last confirmed values.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.json.DevAlertSettings;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import api.ApiCallbacks;
import util.BackgroundTasks;

/**
 * Alarm settings of a channel on a camera without multi-alarm support (Operation 111): the alarm
 * switch and the sensor that raises it, picked with Prc0912AcAlarmMotionDetect. Opened by the
 * camera settings screen with currentId, sDevId, dwNodeId and deviceName.
 */
public class Prc0912AcAlertSettings extends Prc0912WithBackActivity {
    /**
     * Request code for the sensor picker; onActivityResult acts on no other code.
     */
    public static final int REQUEST_SENSOR = 1;

    public Prc0912MyApplication app;
    public String connParams;
    /**
     * Shown as the title and passed on to the sensor picker.
     */
    public String deviceName;
    public Prc0912PlayNode playNode;
    /** The channel's settings as the camera last confirmed them; null until loaded. */
    public DevAlertSettings.ValueBean alert;

    public SwitchCompat enableSwitch;
    public TextView sensorText;

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912ac_alert_settings;
    }

    @Override
    protected boolean parseIntent(Intent intent) {
        app = (Prc0912MyApplication) getApplicationContext();
        connParams = intent.getStringExtra("currentId");
        deviceName = intent.getStringExtra("deviceName");
        if (TextUtils.isEmpty(connParams)) {
            return false;
        }
        // The node lookup is shared with AcMultiAlarmSettings; its channel number is sent with
        // every request.
        playNode = AcMultiAlarmSettings.findNode(app, connParams, intent.getStringExtra("sDevId"),
                intent.getStringExtra("dwNodeId"), deviceName);
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.prc0912title)).setText(deviceName);
        enableSwitch = findViewById(R.id.sw_alarm_enable);
        sensorText = findViewById(R.id.tv_sensor_type);
        // The switch sends Enable 1 for on and 2 for off, with the current sensor unchanged.
        // show's setChecked does not fire this click listener, so showing a reply sends nothing.
        enableSwitch.setOnClickListener(v -> {
            if (alert != null) {
                save(enableSwitch.isChecked() ? 1 : 2, alert.Sensor);
            }
        });
        findViewById(R.id.ll_sensor_type).setOnClickListener(v -> {
            if (alert != null) {
                Intent intent = new Intent(this, Prc0912AcAlarmMotionDetect.class);
                // The picker gets the same connection string and name as this screen.
                intent.putExtra("currentId", connParams);
                intent.putExtra("deviceName", deviceName);
                startActivityForResult(intent, REQUEST_SENSOR);
            }
        });
    }

    @Override
    public void initData() {
        // A null value makes send create an empty one holding only the channel, which gives a
        // plain read.
        send(0, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SENSOR && resultCode == RESULT_OK && data != null && alert != null) {
            // A missing Sensor extra reads as 0 and is ignored, as is the sensor already set. For
            // example, with current 2 and picked 3, this sends the unchanged Enable with Sensor 3.
            int sensor = data.getIntExtra("Sensor", 0);
            if (sensor > 0 && sensor != alert.Sensor) {
                save(alert.Enable, sensor);
            }
        }
    }

    private void save(int enable, int sensor) {
        DevAlertSettings.ValueBean value = new DevAlertSettings.ValueBean();
        value.Enable = enable;
        value.Sensor = sensor;
        send(1, value);
    }

    /** Reads (type 0) or sets (type 1) the channel's alarm; the screen shows what the camera answers. */
    private void send(int requestType, DevAlertSettings.ValueBean value) {
        DevAlertSettings req = new DevAlertSettings();
        req.setRequest_Type(requestType);
        if (value == null) {
            value = new DevAlertSettings.ValueBean();
        }
        // The channel is written into whatever value is passed, including the one save builds.
        value.channel = playNode.getDev_ch_no();
        req.setValue(value);
        showLoading();
        BackgroundTasks.callCustomFuncAsync(app.getDeviceClient(), connParams, req.toBytes(), handler,
                new ApiCallbacks.ResultCallback<DevResponse, Integer>() {
                    @Override
                    public void onSuccess(DevResponse response) {
                        hideLoading();
                        DevAlertSettings rep = JSON.parseObject(response.responseJson, DevAlertSettings.class);
                        if (rep != null && rep.getResult() == 1 && rep.getValue() != null) {
                            // The reply's value, not the request's, becomes alert and drives the
                            // screen.
                            show(rep.getValue());
                            if (requestType == 1) {
                                showToast(R.string.modify_prc0912_success);
                            }
                        } else {
                            // A bad reply goes through onFailure with a string resource, so it
                            // gets the same close-or-restore handling as a failed call.
                            onFailure(requestType == 1 ? R.string.modify_prc0912_failed : R.string.prc0912_get_failed);
                        }
                    }

                    @Override
                    public void onFailure(Integer error) {
                        hideLoading();
                        showToast(error);
                        // With nothing confirmed yet there is nothing to show, so the screen
                        // closes; otherwise the switch and the sensor text go back to alert.
                        if (alert == null) {
                            finish();
                        } else {
                            show(alert);
                        }
                    }
                });
    }

    private void show(DevAlertSettings.ValueBean value) {
        alert = value;
        enableSwitch.setChecked(value.Enable == 1);
        String[] sensors = getResources().getStringArray(R.array.sensor_type);
        // Sensor is a 1-based index into the sensor_type array. For example, Sensor 2 shows the
        // second entry, while 0 or a value past the end shows empty text.
        sensorText.setText(value.Sensor >= 1 && value.Sensor <= sensors.length ? sensors[value.Sensor - 1] : "");
    }
}
