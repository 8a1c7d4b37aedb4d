/*
 * Shows a camera device's network settings and lets the user edit them or move the device onto a
 * Wi‑Fi network. On start it reads the device id and ability level from the intent and requests
 * the current configuration through a custom device function. When the ability level allows, it
 * also fetches and lists nearby access points. Tapping an access point asks for a password and
 * sends the credentials. The settings button validates the edited addresses and writes them back
 * with the same function id, reusing the netConfigValue filled by the last successful read.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import logging.AppLog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.DevWifiList;
import com.TsSdklibs.play.ToastUtils;
import com.TsSdklibs.play.Prc0912DevAbilityLevel;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONException;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.json.DevSetWifiReq;
import com.zalnozo.cam.app.json.NetConfig;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import dialog.LoadingDialog;

import util.BackgroundTasks;
import util.Logger;


import java.util.List;

import util.AccountUtils;

import device.DeviceClient;

import api.ApiCallbacks;

/**
 * View fields are filled by AcNetConfig_ViewBinding; the other fields hold intent extras and the
 * last device replies.
 */
public class AcNetConfig extends Prc0912WithBackActivity {

    public EditText ipEdit;

    public EditText maskEdit;

    public EditText gatewayEdit;

    public EditText dnsEdit;

    public EditText dns1Edit;

    public TextView macText;

    public TextView netModeText;

    public SwitchCompat dhcpSwitch;

    public RecyclerView apListView;

    public LinearLayout wifiLayout;

    public LinearLayout wireNetLayout;

    public LinearLayout netModeLayout;

    public Button settingButton;

    public ImageView refreshButton;

    /**
     * Taken from the "currentId" extra; every custom function call below is addressed to this id.
     */
    public String deviceId;
    public boolean wifiConnect;
    /**
     * initView reads Enable_ApList and EWireLessNet from its value to decide whether the Wi‑Fi
     * section is shown.
     */
    public Prc0912DevAbilityLevel abilityLevel;

    /**
     * Replaced by each successful access-point reply; it holds the parsed object even when its
     * Result is not 1.
     */
    public DevWifiList wifiListResult;
    public AcApWifiList.AccessPointAdapter adapter;
    public Prc0912MyApplication app;
    /**
     * Set by onFetchNetConfigResult and null when the read failed or could not be parsed.
     * onViewClicked edits it in place and sendNetConfig sends it as the write payload, so values
     * not shown for editing go back as they were read.
     */
    public NetConfig.ValueBean netConfigValue;

    @Override
    public int getLayoutId() {
        return com.zalnozo.cam.R.layout.ac_net_config;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        app = (Prc0912MyApplication) getApplicationContext();
        super.initView(savedInstanceState);
        deviceId = getIntent().getStringExtra("currentId");
        wifiConnect = getIntent().getBooleanExtra("isWifiConnect", false);
        abilityLevel = (Prc0912DevAbilityLevel) getIntent().getSerializableExtra("devAbilityLevel");

        StringBuilder sb = new StringBuilder();
        sb.append("devAbilityLevel:").append(abilityLevel);

        // With DHCP on, the five address fields are locked, and turning it off unlocks them.
        // setChecked in onFetchNetConfigResult fires this listener when the state changes, so a
        // device reporting Net_DHCP 1 opens with the fields disabled.
        dhcpSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ipEdit.setEnabled(false);
                    maskEdit.setEnabled(false);
                    dnsEdit.setEnabled(false);
                    dns1Edit.setEnabled(false);
                    gatewayEdit.setEnabled(false);
                } else {
                    ipEdit.setEnabled(true);
                    maskEdit.setEnabled(true);
                    dnsEdit.setEnabled(true);
                    dns1Edit.setEnabled(true);
                    gatewayEdit.setEnabled(true);
                }
            }
        });

        apListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AcApWifiList.AccessPointAdapter();
        apListView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with a non-empty SSID open the password prompt; an empty one does
                // nothing.
                final String ssid = AcNetConfig.this.adapter.getData().get(position).Ssid;
                if (!TextUtils.isEmpty(ssid)) {
                    // The input callback is a no-op; the password is read from the dialog's
                    // EditText only when the positive button is pressed.
                    new MaterialDialog.Builder(AcNetConfig.this).title(com.zalnozo.cam.R.string.wifi_password).titleGravity(GravityEnum.CENTER).input(AcNetConfig.this.getString(com.zalnozo.cam.R.string.wifi_enter_prc0912_pass), "", (dialog, input) -> {
                        ignoreInput(dialog, input);
                    }).cancelable(true).positiveText(com.zalnozo.cam.R.string.confirmprc0912_).negativeText(com.zalnozo.cam.R.string.stringprc0912__cancel).onPositive((dialog, which) -> {
                        onPasswordConfirm(ssid, dialog, which);
                    }).onNegative((dialog, which) -> {
                        onPasswordCancel(dialog, which);
                    }).build().show();

                    return;
                }
            }

            private void onPasswordConfirm(String ssid, MaterialDialog dialog, DialogAction which) {
                EditText editText = dialog.getInputEditText();
                String password = editText.getText().toString();
                // Logs only whether a password was typed, never its content.
                Logger.log("输入的内容=" + (password.isEmpty() ? "" : "******"));

                AcNetConfig.this.setWifi(ssid, password);
            }

            private static void onPasswordCancel(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }

            private static void ignoreInput(MaterialDialog dialog, CharSequence input) {
            }
        });

        // The configuration read always runs; the access-point scan depends on the ability level
        // below.
        loadNetConfig();

        // Either flag equal to 1 is enough. For example, Enable_ApList 0 with EWireLessNet 1 still
        // scans. A null value hides the Wi‑Fi section without scanning.
        if (abilityLevel.getValue() != null && (abilityLevel.getValue().getEnable_ApList() == 1 || abilityLevel.getValue().getEWireLessNet() == 1)) {
            loadWifiList();
            wifiLayout.setVisibility(View.VISIBLE);
        } else {
            wifiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the access-point list with Request_Type 0, passing a Handler tied to the current
     * thread's looper. On a reply with Result 1 and a value, it flags the row whose Ssid equals
     * CurSsid and replaces the adapter data. onFailure and parse errors leave the list as it was.
     */
    public final void loadWifiList() {
        DeviceClient deviceClient = app.getDeviceClient();
        DevWifiList devicePara = new DevWifiList();
        devicePara.setRequest_Type(0);
        Logger.log("getWifiList: " + devicePara.toString());

        BackgroundTasks.callCustomFuncAsync(deviceClient, deviceId, devicePara.toBytes(), new Handler(), new ApiCallbacks.ResultCallback<DevResponse, Integer>() {

            @Override
            public void onSuccess(DevResponse response) {
                AppLog.log("getWifiList", response.responseJson + "   " + response.ret);

                try {
                    wifiListResult = JSON.parseObject(response.responseJson, DevWifiList.class);
                    // An empty reply parses to null.
                    DevWifiList.ValueBean valueBean = wifiListResult == null ? null : wifiListResult.getValue();
                    if (valueBean != null && wifiListResult.getResult() == 1) {
                        List<DevWifiList.WifiInfo> wifiInfos = wifiListResult.getValue().WifiList;
                        // Only the first matching row is flagged, so with duplicate SSIDs just the
                        // earlier entry is marked.
                        if (!TextUtils.isEmpty(valueBean.CurSsid) && wifiInfos != null) {
                            for (DevWifiList.WifiInfo wifiInfo : wifiInfos) {
                                if (valueBean.CurSsid.equals(wifiInfo.Ssid)) {
                                    //标记为当前连接的设备
                                    wifiInfo.isCurrentSelect = true;
                                    break;
                                }
                            }
                        }

                        // A Count of 0 or a missing list leaves the adapter's previous rows in
                        // place rather than clearing them.
                        if (valueBean.Count > 0 && wifiInfos != null) {
                            adapter.replaceData(wifiInfos);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Integer integer) {

            }
        });
    }

    /**
     * Shows the loading indicator and hands fetchNetConfig to BackgroundTasks.execute; hideLoading
     * runs in onFetchNetConfigResult once the reply is back.
     */
    public final void loadNetConfig() {
        showLoading();

        BackgroundTasks.execute(this::fetchNetConfig);
    }

    /**
     * Blocking read: Request_Type 0 here, while sendNetConfig uses 1 with the same function id.
     * The reply is handed to runOnUiThread because its handler updates views.
     */
    public final void fetchNetConfig() {
        NetConfig netConfig = new NetConfig();
        netConfig.setRequest_Type(0);

        // 66051: custom function id for the network configuration (read and write)
        DevResponse devResponse = app.getDeviceClient().callCustomFunc(deviceId, 66051, netConfig.toBytes());

        runOnUiThread(() -> onFetchNetConfigResult(devResponse));
    }

    public final void onFetchNetConfigResult(DevResponse response) {
        hideLoading();

        // A missing response or ret -1 is reported as a failed read; anything else is parsed.
        if (response == null || response.ret == -1) {

            showToast(com.zalnozo.cam.R.string.prc0912_get_failed);

        } else {
            NetConfig netConfig = null;
            try {
                netConfig = JSON.parseObject(response.responseJson, NetConfig.class);
            } catch (JSONException e) {
                // An unreadable reply fails like one without a value.
            }
            netConfigValue = netConfig == null ? null : netConfig.getValue();
            if (netConfigValue != null) {
                // Fires the DHCP listener when the state changes, so the enabled state of the
                // address fields follows the device's setting.
                dhcpSwitch.setChecked(netConfigValue.getNet_DHCP() == 1);
                ipEdit.setText(netConfigValue.getNet_IPAddr());
                maskEdit.setText(netConfigValue.getNet_Netmask());
                dnsEdit.setText(netConfigValue.getDNS());
                dns1Edit.setText(netConfigValue.getAlternateDNS());
                macText.setText(netConfigValue.getNet_Mac());
                // Net_Mode 0 hides the mode row and skips the gateway and applyNetMode. Modes 1
                // and 2 get the wired or wireless label, and any other value, for example 3, is
                // labelled 4G.
                if (netConfigValue.getNet_Mode() == 0) {
                    netModeLayout.setVisibility(View.GONE);
                } else {
                    if (netConfigValue.getNet_Mode() == 1) {
                        netModeText.setText(com.zalnozo.cam.R.string.wire_net);
                    } else if (netConfigValue.getNet_Mode() == 2) {
                        netModeText.setText(com.zalnozo.cam.R.string.wireless_network);
                    } else {
                        netModeText.setText(com.zalnozo.cam.R.string._4g_net);
                    }

                    gatewayEdit.setText(netConfigValue.getNet_Gateway());

                    // Runs after the fields are filled; for modes other than 1 and 2 it hides the
                    // save button and locks the form.
                    applyNetMode(netConfigValue.getNet_Mode());
                }

            } else {
                showToast(com.zalnozo.cam.R.string.prc0912_get_failed);
            }

        }
    }

    /**
     * Called after the delay set in onViewClicked; skips the work when the view is gone or the
     * activity is finishing.
     */
    public final void enableRefreshButton() {
        if (refreshButton == null || isFinishing())
            return;
        refreshButton.setEnabled(true);
    }

    /**
     * Created anew on each setWifi call and cancelled by whichever callback arrives.
     */
    public LoadingDialog progressDialog;

    /**
     * Sends the SSID and password in a DevSetWifiReq, leaving the third ValueBean argument empty.
     * A reply with Result 1 shows the config-net tip and closes the screen on confirm. Any other
     * parsed result only dismisses the progress dialog, and onFailure shows a toast.
     */
    public void setWifi(String ssid, String passwd) {

        progressDialog = new LoadingDialog(this);
        progressDialog.show();
        DeviceClient deviceClient = app.getDeviceClient();

        DevSetWifiReq request = new DevSetWifiReq();
        request.setValue(new DevSetWifiReq.ValueBean(ssid, passwd, ""));

        BackgroundTasks.callCustomFuncAsync(deviceClient, deviceId, request.toBytes(), new Handler(), new ApiCallbacks.ResultCallback<DevResponse, Integer>() {


            @Override
            public void onSuccess(DevResponse response) {
                progressDialog.cancel();
                AppLog.log("setWifi", "setWifi:" + response.responseJson + "   " + response.ret);

                try {
                    DevSetWifiReq devSetWifi = JSON.parseObject(response.responseJson, DevSetWifiReq.class);
                    // A null parse or a Result other than 1 shows nothing beyond closing the
                    // progress dialog.
                    if (devSetWifi != null && devSetWifi.getResult() == 1) {
                        new AlertDialog.Builder(AcNetConfig.this).setMessage(com.zalnozo.cam.R.string.config_net_tips)
                                .setPositiveButton(com.zalnozo.cam.R.string.confirmprc0912_, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        AcNetConfig.this.finish();
                                    }
                                }).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Integer integer) {
                progressDialog.cancel();
                ToastUtils.show(AcNetConfig.this, getString(com.zalnozo.cam.R.string.set_net_failed1));
            }

        });

    }

    /**
     * Writes netConfigValue back with Request_Type 1 and blocks until the device answers. It then
     * passes the reply to runOnUiThread.
     */
    private void sendNetConfig() {
        NetConfig netConfig = new NetConfig();
        netConfig.setRequest_Type(1);
        // Carries the values from the last read plus the edits copied in by onViewClicked.
        netConfig.setValue(netConfigValue);
        AppLog.log("CallCustomFunc", "CallCustomFunc:" + netConfig.toString());
        DevResponse devResponse = app.getDeviceClient().callCustomFunc(deviceId, 66051, netConfig.toBytes());
        runOnUiThread(() -> onSetConfigResult(devResponse));
    }

    /**
     * Any response other than null or ret -1 closes the screen; the reply JSON is only logged, not
     * checked.
     */
    private void onSetConfigResult(DevResponse response) {
        hideLoading();

        if (response == null || response.ret == -1) {

            showToast(com.zalnozo.cam.R.string.prc0912_get_failed);

        } else {
            AppLog.log("CallCustomFunc", "responseJson:" + response.responseJson);

            finish();
        }

    }

    /**
     * Both ids reach this method through the debounced listeners set in AcNetConfig_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.zalnozo.cam.R.id.prc0912_setting:
                // Without a successful read there is no object to edit and send, so the tap is
                // ignored.
                if (netConfigValue == null) {
                    return;
                }

                String ip = ipEdit.getText().toString().trim();
                String mask = maskEdit.getText().toString().trim();
                String dns = dnsEdit.getText().toString().trim();
                String dns1 = dns1Edit.getText().toString().trim();
                String gateway_ip = gatewayEdit.getText().toString().trim();

                // Checks run in field order and stop at the first invalid one, which gets the
                // error marker. Nothing is sent until all five pass AccountUtils.isIpAddress.
                if (!AccountUtils.isIpAddress(ip)) {
                    ipEdit.setError(getString(com.zalnozo.cam.R.string.data_error));
                    return;
                }

                if (!AccountUtils.isIpAddress(mask)) {
                    maskEdit.setError(getString(com.zalnozo.cam.R.string.data_error));
                    return;
                }

                if (!AccountUtils.isIpAddress(dns)) {
                    dnsEdit.setError(getString(com.zalnozo.cam.R.string.data_error));
                    return;
                }

                if (!AccountUtils.isIpAddress(dns1)) {
                    dns1Edit.setError(getString(com.zalnozo.cam.R.string.data_error));
                    return;
                }

                if (!AccountUtils.isIpAddress(gateway_ip)) {
                    gatewayEdit.setError(getString(com.zalnozo.cam.R.string.data_error));
                    return;
                }

                // Edits go into the object from the last read; fields without inputs, such as
                // Net_Mode and Net_Mac, keep the device's values.
                netConfigValue.setNet_IPAddr(ip);
                netConfigValue.setNet_DHCP(dhcpSwitch.isChecked() ? 1 : 0);
                netConfigValue.setNet_Gateway(gateway_ip);
                netConfigValue.setAlternateDNS(dns1);
                netConfigValue.setDNS(dns);
                netConfigValue.setNet_Netmask(mask);
                // Hidden again in onSetConfigResult once sendNetConfig has its reply.
                showLoading();
                BackgroundTasks.execute(this::sendNetConfig);

                break;

            case com.zalnozo.cam.R.id.refresh_wifi_list:

                // Refresh is disabled for 2000 ms while the icon spins one turn over 1000 ms, so
                // taps within those two seconds are not delivered.
                if (refreshButton != null) {
                    refreshButton.setEnabled(false);
                    new Handler().postDelayed(this::enableRefreshButton, 2000);
                }

                refreshButton.animate().rotationBy(360).setDuration(1000).start();

                loadWifiList();
                break;
        }
    }

    /**
     * 适配网络标志
     *
     * @param netMode 0无 1-网络 2-无线连接 3-4G
     */
    public void applyNetMode(int netMode) {
        // Only wired (1) and wireless (2) stay editable. For 3 (4G), the save button is hidden and
        // the DHCP switch and every address field are locked.
        if (netMode != 1 && netMode != 2) {
            settingButton.setVisibility(View.GONE);
            dhcpSwitch.setEnabled(false);
            ipEdit.setEnabled(false);
            maskEdit.setEnabled(false);
            dnsEdit.setEnabled(false);
            dns1Edit.setEnabled(false);
            gatewayEdit.setEnabled(false);
        }
    }
}
