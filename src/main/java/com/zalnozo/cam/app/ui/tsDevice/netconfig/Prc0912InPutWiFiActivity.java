package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import java.util.List;

import network.NetworkUtil;
import permission.PermissionCallback;

/**
 * Asks for the home Wi-Fi the camera is to join: the name (filled in with the phone's current
 * network, which Android shows only with location permission) and the password. Next hands both
 * to the subclass.
 */
public abstract class Prc0912InPutWiFiActivity extends Prc0912WithBackActivity {
    public static final int REQUEST_LOCATION = 20;

    public EditText ssidInput;
    public EditText passwordInput;

    /** The entered network; the SSID is never empty here. */
    public abstract void onInputDone(String ssid, String pwd);

    @Override
    protected int getLayoutId() {
        return R.layout.lay_prc0912activity_input_wifi;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ssidInput = findViewById(R.id.prc0912_et_ssid);
        passwordInput = findViewById(R.id.prc0912_et_wifi_pwd);
        findViewById(R.id.prc0912_bt_next).setOnClickListener(v -> submit());
        if (checkPermissions(R.string.netconfig_location_for_wifi, REQUEST_LOCATION, new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                fillCurrentSsid();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION)) {
            fillCurrentSsid();
        }
    }

    private void fillCurrentSsid() {
        if (ssidInput.length() == 0) ssidInput.setText(NetworkUtil.getWifiSsid(this));
    }

    private void submit() {
        String ssid = ssidInput.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            showToast(R.string.wifi_enter_prc0912_ssid);
            return;
        }
        onInputDone(ssid, passwordInput.getText().toString());
    }
}
