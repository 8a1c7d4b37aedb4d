/*
 * A QR code scanner screen built on the ZXing embedded CaptureManager, opened through
 * IntentIntegrator by scanLabel once camera permission is held. CaptureManager reads the scan
 * options from the launching intent, decodes from barcodeView and returns the scanned text to the
 * caller, while this activity forwards its lifecycle, permission and state callbacks to it. When
 * launched with isAdd4GDev, two extra buttons let the user add a device by hand or pick an image;
 * a picked image is decoded locally and, if it parses to a QrInfo of type 1, opens the add-device
 * screen. The flash button toggles the torch and tracks its state in flashOn.
 */
package com.zalnozo.cam.app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.TsSdklibs.base.Prc0912CommonActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.zxing.Result;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.json.QrInfo;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912AddDeviceActivity;

import androidx.annotation.NonNull;

import logging.AppLog;

import util.AppUtils;
import util.Logger;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionCallback;
import picker.ImagePicker;

public class Prc0912CustomCaptureActivity extends Prc0912WithBackActivity {
    DecoratedBarcodeView barcodeView;
    ViewfinderView viewfinderView;
    TextView btnAdd;
    TextView btnAddFromPic;

    private CaptureManager captureManager;
    private boolean flashOn;

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_custom_capture;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The extra is set only by initiateScan when add4GDev is true; without it both extra
        // buttons are hidden.
        boolean isAdd4GDev = getIntent().getBooleanExtra("isAdd4GDev", false);
        if (isAdd4GDev) {
            btnAdd.setVisibility(View.VISIBLE);
            btnAddFromPic.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.GONE);
            btnAddFromPic.setVisibility(View.GONE);
        }
        // barcodeView must already be bound; initializeFromIntent applies the IntentIntegrator
        // options and any saved state, and decode then starts a single scan.
        captureManager = new CaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
        Logger.debug("hasFlash: " + hasFlash());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_bt_flash:
                toggleFlash();
                break;
            case R.id.btn_add_manual:
                // The empty string and 2 are passed to startManualAdd unchanged, and the scanner
                // closes behind the new screen.
                Prc0912AddDeviceActivity.startManualAdd(getActivity(), "", 2);
                finish();
                break;
            case R.id.btn_add_from_pic:
                ImagePicker.create()
                        .setShowCamera(true)
                        .setSingle(true)
                        .setPreview(true)
                        .start(this, 1);
                break;
        }
    }

    protected void toggleFlash() {
        if (!hasFlash()) {
            // Devices without flash hardware get a toast and the torch is never touched.
            Toast.makeText(this, R.string.offlineprc0912_, Toast.LENGTH_SHORT).show();
            return;
        }
        // flashOn starts false and reflects only toggles made through this method.
        if (!flashOn) {
            flashOn = true;
            barcodeView.setTorchOn();
        } else {
            flashOn = false;
            barcodeView.setTorchOff();
        }
    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with data are handled; when data is null the picker result is
        // ignored.
        if (requestCode == 1 && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            for (String item : result) {
                AppLog.log("SELECT_RESULT", "" + item);
            }
            if (result.size() > 0) {
                // Only the first selected path is decoded, and a null result or empty text leaves
                // the scanner open.
                Result r = AppUtils.decodeQrCode(result.get(0));
                if (r != null) {
                    if (TextUtils.isEmpty(r.getText())) return;
                    QrInfo qrInfo = null;
                    try {
                        qrInfo = JSON.parseObject(r.getText(), QrInfo.class);
                    } catch (JSONException e) {
                        // not JSON: plain text or a link, the scanner stays open
                    }
                    // Codes that are not JSON or whose qrCodeType is not 1 leave the scanner
                    // running so the user can retry.
                    if (qrInfo != null && qrInfo.qrCodeType == 1) {
                        Prc0912AddDeviceActivity.startFromQrInfo(getActivity(), qrInfo);
                        finish();
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the capture manager releases its resources as the
        // activity goes away.
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the barcode view handles stop here; others fall through to the default key
        // handling.
        return this.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so CaptureManager can react to the result of its own camera permission
        // request.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets CaptureManager store its state so initializeFromIntent can restore it after
        // recreation.
        captureManager.onSaveInstanceState(outState);
    }

    /**
     * Asks for the camera (permission request requestCode), then opens this scanner for a
     * device's QR label; the text comes back to the activity's onActivityResult (IntentIntegrator).
     * add4GDev shows the scanner's manual and from-picture buttons.
     */
    public static void scanLabel(Prc0912CommonActivity activity, int requestCode, boolean add4GDev) {
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int code, List<String> perms) {
                initiateScan(activity, add4GDev);
            }

            @Override
            public void onPermissionsDenied(int code, List<String> perms) {
                activity.showToast(R.string.permission_prc0912_camrea);
            }
        };
        // When checkPermissions returns true the scan starts at once; otherwise the callback
        // starts it on grant or shows a toast on denial.
        if (activity.checkPermissions(R.string.permissions_camera, requestCode, callback, Manifest.permission.CAMERA)) {
            initiateScan(activity, add4GDev);
        }
    }

    private static void initiateScan(Activity activity, boolean add4GDev) {
        // The scanner is limited to QR codes, with an empty prompt and a beep on success.
        IntentIntegrator scan = new IntentIntegrator(activity).setCaptureActivity(Prc0912CustomCaptureActivity.class)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt("")
                .setBeepEnabled(true);
        if (add4GDev) {
            scan.addExtra("isAdd4GDev", true);
        }
        scan.initiateScan();
    }
}
