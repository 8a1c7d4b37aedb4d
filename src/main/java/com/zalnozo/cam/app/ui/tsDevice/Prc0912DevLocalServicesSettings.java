/*
 * Edits a device channel's local service ports, a client link port and an ONVIF port, together
 * with an on/off switch for each. On creation it queries the current configuration with custom
 * function 0x10203 (request type 0), fills the port fields and switches, and shows a row only
 * where the device reports support. A click on either switch, or on save with valid typed ports,
 * sends the whole configuration back as request type 1. The reply then brings up a reboot notice,
 * a success toast, or a failure toast that puts the switches back to their loaded states. Device
 * calls run on workers and pass their replies back with runOnUiThread.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import logging.AppLog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912DevAbilityLevel;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.json.RequsetPortConfig;
import com.zalnozo.cam.app.json.RespPortConfig;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import device.DeviceClient;
import util.BackgroundTasks;

public class Prc0912DevLocalServicesSettings extends Prc0912WithBackActivity {

    public int devChannelNo;


    public String currentId;
    public LinearLayout clientLayout;
    public SwitchCompat clientSwitch;
    public EditText clientPortEdit;
    public LinearLayout onvifLayout;
    public SwitchCompat onvifSwitch;
    public EditText onvifPortEdit;
    public Prc0912PlayNode playNode;

    public Prc0912MyApplication application;
    /**
     * These two flags hold the switch states from the last load and are what the switches return
     * to when a change fails.
     */
    public boolean clientEnabled;
    public boolean onvifEnabled;
    /**
     * Support codes from the device: 0 hides the row, 1 means enabled, and any other value shows
     * the row with the switch off.
     */
    public int clientSupport;
    public int devLinkPort;
    public int onvifPort;
    public int onvifSupport;
    public DeviceClient sdkClient;

    /**
     * currentId and dev_ch_no are taken from playNode here, because requestPortConfig and
     * sendPortConfig read only those extras.
     */
    public static void start(Activity activity, Prc0912PlayNode playNode,Prc0912DevAbilityLevel abilityLevel) {
        Intent intent = new Intent(activity, Prc0912DevLocalServicesSettings.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", playNode);
        bundle.putSerializable("devAbilityLevel", abilityLevel);
        bundle.putString("currentId", playNode.getConnParams());
        bundle.putInt("dev_ch_no", playNode.getDev_ch_no());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dev_local_services_setting;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        this.currentId = this.getIntent().getStringExtra("currentId");
        this.devChannelNo = this.getIntent().getIntExtra("dev_ch_no", 0);
        playNode = (Prc0912PlayNode) this.getIntent().getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        application = (Prc0912MyApplication) getApplicationContext();
        sdkClient = application.getDeviceClient();
        Prc0912DevAbilityLevel abilityLevel = (Prc0912DevAbilityLevel) this.getIntent().getSerializableExtra("devAbilityLevel");
        // sdkClient must be set before loadPortConfig, since the worker uses it right away.
        loadPortConfig();
    }

    @Override
    public void initView(Bundle savedState) {
        super.initView(savedState);
    }

    public final void loadPortConfig() {
        showLoading();
        BackgroundTasks.execute(this::requestPortConfig);
    }

    public final boolean isValidPort(int port) {
        // Inclusive range, so 0 and 65535 pass while 65536 fails.
        return port >= 0 && port <= 65535;
    }

    /** The port typed in the field, or null (with the field marked) when it is not a valid port. */
    private Integer parsePort(EditText edit) {
        String text = edit.getText().toString().trim();
        // Checking that the text is digits only and at most five characters keeps parseInt from
        // throwing. "-1" and "+80" fail the digit check, "123456" fails the length check, and
        // "70000" parses but fails the range check.
        if (!text.isEmpty() && text.length() <= 5 && android.text.TextUtils.isDigitsOnly(text) && isValidPort(Integer.parseInt(text))) {
            return Integer.parseInt(text);
        }
        edit.setError(getString(R.string.data_error));
        return null;
    }

    public final void onPortConfigResponse(DevResponse response) {
        hideLoading();
        if (response == null || response.ret == -1) {
            showToast(R.string.prc0912_get_failed);
            return;
        }
        RespPortConfig respPortConfig = null;
        try {
            respPortConfig = JSON.parseObject(response.responseJson, RespPortConfig.class);
        } catch (JSONException e) {
            // After a parse error respPortConfig stays null, so the check below returns without
            // changing the screen.
            showToast(R.string.prc0912_get_failed);
        }
        if (respPortConfig == null)return;
        int result = respPortConfig.getResult();

        if (result == 1 && respPortConfig.getValue() != null){
            clientSupport = respPortConfig.getValue().getClient();
            devLinkPort = respPortConfig.getValue().getDev_link_port();
            onvifSupport = respPortConfig.getValue().getOnvif();
            onvifPort  = respPortConfig.getValue().getOnvif_port();
            clientPortEdit.setText(String.valueOf(devLinkPort));
            onvifPortEdit.setText(String.valueOf(onvifPort));

            AppLog.log("DevLocalServicesSettings", "isSupportClient = -----> "+clientSupport + " clintport = -----> " + devLinkPort);
            AppLog.log("DevLocalServicesSettings", "isSupportOnvif = -----> "+onvifSupport + " onvifport = -----> " + onvifPort);
            if (clientSupport != 0){
            clientLayout.setVisibility(View.VISIBLE);
            }else{
                clientLayout.setVisibility(View.GONE);
            }
            if (onvifSupport != 0){
                onvifLayout.setVisibility(View.VISIBLE);

            }else {
                onvifLayout.setVisibility(View.GONE);
            }
            // Only code 1 turns a switch on. A supported but disabled service (code 2) shows its
            // row with the switch off.
            clientEnabled = respPortConfig.getValue().getClient() == 1;
            onvifEnabled = respPortConfig.getValue().getOnvif() == 1;
            onvifSwitch.setChecked(onvifEnabled);
            clientSwitch.setChecked(clientEnabled);
        }
    }


    public final void requestPortConfig() {
        RequsetPortConfig requestPortConfig = new RequsetPortConfig();
        requestPortConfig.setRequest_Type(0);
        RequsetPortConfig.ValueBean value = new RequsetPortConfig.ValueBean();
        value.channel = devChannelNo;
        requestPortConfig.setValue(value);
        byte[] bytes = requestPortConfig.toBytes();
        // The connection id and channel come from the intent extras that start puts.
        DevResponse response = sdkClient.callCustomFunc(currentId, 0x10203, bytes);
        runOnUiThread(() -> onPortConfigResponse(response));
    }
    public final void showRebootDialog() {
        AlertDialog dialog = new AlertDialog.Builder(Prc0912DevLocalServicesSettings.this)
                .setTitle(R.string.Local_Severs)
                .setMessage(R.string.device_reboot_tips)
                .setPositiveButton(R.string.confirmprc0912_, new LocalServicesDismissListener(Prc0912DevLocalServicesSettings.this))
                .show();
    }

    public final void onModifyResponse(DevResponse response) {
        hideLoading();
        // Failure puts both switches back to the loaded states, so the screen does not show a
        // change the device did not take.
        if (response == null || response.ret == -1) {
            clientSwitch.setChecked(this.clientEnabled);
            onvifSwitch.setChecked(this.onvifEnabled);
            showToast(R.string.modify_prc0912_failed);
            return;
        }

        try {
            RespPortConfig respPortConfig = JSON.parseObject(response.responseJson, RespPortConfig.class);

            // A reply counts as success only with a value and a result of 1.
            if (respPortConfig == null || respPortConfig.getValue() == null || respPortConfig.getResult() != 1) {
                clientSwitch.setChecked(this.clientEnabled);
                onvifSwitch.setChecked(this.onvifEnabled);
                showToast(R.string.modify_prc0912_failed);
                return;
            }
            if (respPortConfig.getValue().reboot == 1){
                runOnUiThread(this::showRebootDialog);
            }else{
                showToast(R.string.modify_prc0912_success);
            }

        } catch (JSONException e) {
            // An unreadable reply is a failed change.
            onModifyResponse(null);
        }
    }

    public final void savePortConfigAsync() {
        showLoading();
        BackgroundTasks.execute(this::sendPortConfig);
    }

    /**
     * Runs on a worker thread. Both ports are sent as last loaded or saved, together with both
     * switch states, so one click rewrites the full configuration. If loading failed, both ports
     * are still 0.
     */
    public final void sendPortConfig() {
        RequsetPortConfig requestPortConfig = new RequsetPortConfig();
        requestPortConfig.setRequest_Type(1);
        RequsetPortConfig.ValueBean value = new RequsetPortConfig.ValueBean();
        value.channel = devChannelNo;
        // The save click stores the typed ports in these fields before this runs. A switch click
        // sends the stored ones, not the typed text.
        value.setOnvif_port(this.onvifPort);
        value.setDev_link_port(this.devLinkPort);

        // 1 = enabled, 2 = disabled
        if (clientSwitch.isChecked()) {
            value.setClient(1);
        } else {
            value.setClient(2);
        }
        if (onvifSwitch.isChecked()) {
            value.setOnvif(1);
        } else {
            value.setOnvif(2);
        }

        requestPortConfig.setValue(value);
        byte[] bytes = requestPortConfig.toBytes();
        DevResponse response = sdkClient.callCustomFunc(currentId, 0x10203, bytes);
        runOnUiThread(() -> {
            onModifyResponse(response);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A switch click saves at once with both switch states and the stored ports.
            case R.id.sc_nvr_link_porte:
                savePortConfigAsync();
                break;
            case R.id.sc_onvif_port:
                savePortConfigAsync();
                break;
            case R.id.prc0912_severs_save:
                // Saves the typed ports with the switches; a port out of range is refused.
                Integer clientPort = parsePort(clientPortEdit);
                Integer onvifPortValue = parsePort(onvifPortEdit);
                if (clientPort == null || onvifPortValue == null) {
                    break;
                }
                // The fields change only when both ports are valid, so a refused save leaves the
                // stored ports as they were.
                devLinkPort = clientPort;
                onvifPort = onvifPortValue;
                savePortConfigAsync();
                break;
            default:
                break;
        }
    }
}
