package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.json.QrInfo;
import com.zalnozo.cam.app.ui.Prc0912CustomCaptureActivity;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912AddDeviceActivity;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912SearchLocalDevActivity;

/**
 * Tells the user how to get the device ready for the chosen way of adding it and goes on once
 * they confirm it is: hotspot setup, QR setup, a scan of the device label (4G and double-screen
 * devices), or a LAN search (wired devices).
 */
public class Prc0912DevPrepareActivity extends Prc0912WithBackActivity {
    public static final String ACTION_AP_SET = "ACTION_AP_SET";
    public static final String ACTION_QR_SET = "ACTION_QR_SET";
    public static final int REQUEST_CAMERA = 11;

    public String action;
    public String wifiSsid;
    public String wifiPwd;
    public int devType;
    public CheckBox readyCheck;
    public Button nextButton;

    public static void start(Context context, String action, String ssid, String pwd) {
        start(context, action, ssid, pwd, 1);
    }

    public static void start(Context context, String action, String ssid, String pwd, int devType) {
        Intent intent = new Intent(context, Prc0912DevPrepareActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("wifiSSid", ssid);
        intent.putExtra("wifiPwd", pwd);
        intent.putExtra("devType", devType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lay_prc0912activity_dev_prepare;
    }

    @Override
    protected boolean parseIntent(Intent intent) {
        action = intent.getStringExtra("action");
        wifiSsid = intent.getStringExtra("wifiSSid");
        wifiPwd = intent.getStringExtra("wifiPwd");
        devType = intent.getIntExtra("devType", 1);
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TextView tip = findViewById(R.id.prc0912_tv_prepare_tip);
        readyCheck = findViewById(R.id.prc0912_cb_ready);
        nextButton = findViewById(R.id.prc0912_bt_next);
        if (ACTION_AP_SET.equals(action)) {
            tip.setText(R.string.netconfig_prepare_ap);
        } else if (ACTION_QR_SET.equals(action)) {
            tip.setText(R.string.netconfig_prepare_qr);
        } else if (scansLabel()) {
            tip.setText(R.string.netconfig_prepare_label);
        } else {
            tip.setText(R.string.netconfig_prepare_wired);
        }
        // Next stays off until the user confirms the device is ready.
        nextButton.setEnabled(false);
        readyCheck.setOnCheckedChangeListener((b, checked) -> nextButton.setEnabled(checked));
        nextButton.setOnClickListener(v -> next());
    }

    /** 4G and double-screen devices are added from the QR code on their label. */
    private boolean scansLabel() {
        return devType == 2 || devType == 7;
    }

    public void next() {
        if (ACTION_AP_SET.equals(action)) {
            Prc0912APSet2Activity.launchWithCredentials(this, wifiSsid, wifiPwd, devType);
        } else if (ACTION_QR_SET.equals(action)) {
            // The camera is known only once it registers, so no UMID yet.
            Prc0912QRSet2Activity.start(this, null, wifiSsid, wifiPwd);
        } else if (scansLabel()) {
            Prc0912CustomCaptureActivity.scanLabel(this, REQUEST_CAMERA, true);
            return;
        } else {
            Prc0912SearchLocalDevActivity.start(this, devType);
        }
        finish();
    }

    /** A label holds a QrInfo (qrCodeType 1) or just the device's UMID. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null || TextUtils.isEmpty(result.getContents())) return;
        String text = result.getContents().trim();
        QrInfo info = null;
        try {
            info = JSON.parseObject(text, QrInfo.class);
        } catch (JSONException e) {
            // not JSON: the label holds the bare UMID
        }
        if (info != null && info.qrCodeType == 1) {
            info.devType = devType;
            Prc0912AddDeviceActivity.startFromQrInfo(this, info);
        } else if (info == null) {
            Prc0912AddDeviceActivity.startManualAdd(this, text, devType);
        } else {
            showToast(R.string.netconfig_label_unknown);
            return;
        }
        finish();
    }
}
