/*
 * The scanned device arrives as a parcelable extra, and the screen runs only when it is present.
 * On Next, WifiConfigResult packs the SSID, the password and a random code into one payload, and
 * BleConnector sends that payload to the device. Once it is sent, the same payload is handed to
 * the waiting screen and this screen closes.
 */
package com.zalnozo.cam.app.ui.tsDevice.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.vise.baseble.model.BluetoothLeDevice;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.netconfig.Prc0912APSetWaitActivity;

import java.security.SecureRandom;
import java.util.Locale;

import bleconnect.BleConnector;
import network.NetworkUtil;
import wifi.WifiConfigResult;

/**
 * BLE setup of a camera found by the scan: the user gives the home Wi-Fi, the app sends it over
 * BLE with a fresh 4-digit code, and then waits for the camera to come online under that code.
 */
public class Prc0912BLESet1Activity extends Prc0912WithBackActivity {
    /** The cloud camera type (as the choose screen's cloud entry). */
    public static final int DEV_TYPE = 1;

    public BluetoothLeDevice device;
    public EditText ssidInput;
    public EditText passwordInput;

    public static void start(Context context, BluetoothLeDevice device) {
        Intent intent = new Intent(context, Prc0912BLESet1Activity.class);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lay_prc0912activity_bleset1;
    }

    @Override
    protected boolean parseIntent(Intent intent) {
        device = intent.getParcelableExtra("device");
        // Without a device extra the parse fails, since initView reads the device's name.
        return device != null && super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.prc0912_tv_ble_name)).setText(device.getName());
        ssidInput = findViewById(R.id.prc0912_et_ssid);
        passwordInput = findViewById(R.id.prc0912_et_wifi_pwd);
        // Prefilled with the SSID the phone is connected to; the user can change it.
        ssidInput.setText(NetworkUtil.getWifiSsid(this));
        findViewById(R.id.prc0912_bt_next).setOnClickListener(v -> send());
    }

    public void send() {
        String ssid = ssidInput.getText().toString().trim();
        // Only the SSID is required; the password is sent as typed, untrimmed and possibly empty.
        if (TextUtils.isEmpty(ssid)) {
            showToast(R.string.wifi_enter_prc0912_ssid);
            return;
        }
        // Uniform over 0 to 9999 and zero-padded to four digits, so 42 becomes "0042".
        String code = String.format(Locale.ROOT, "%04d", new SecureRandom().nextInt(10000));
        String payload = WifiConfigResult.build(ssid, passwordInput.getText().toString(), code);
        showLoading();
        BleConnector.getInstance().send(device, payload, new BleConnector.SendCallback() {
            @Override
            public void onSent() {
                hideLoading();
                Prc0912APSetWaitActivity.launch(Prc0912BLESet1Activity.this, payload, DEV_TYPE);
                finish();
            }

            @Override
            public void onFailed() {
                // On failure the screen stays open with the input kept, so Next can be pressed
                // again, each time with a new code.
                hideLoading();
                showToast(R.string.netconfig_ble_failed);
            }
        });
    }
}
