/*
 * Runs a ZXing QR scanner screen and turns a scanned device code into a super password lookup. The
 * ScanCapture subclass drives the camera view through the activity lifecycle and hands each
 * decoded text to handleResult. handleResult decrypts the text, parses the JSON, normalises the
 * MAC and asks AppController for the password. The reply arrives on a Handler and opens either a
 * password dialog or an error dialog. Dismissing either dialog resumes the camera view and re-arms
 * decoding so another code can be scanned, and the layout's buttons toggle the torch or open the
 * add-device chooser.
 */
package com.zalnozo.cam.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.Player.web.response.ResponseDeviceSuperPasswordInfo;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.json.Prc0912DevQRCodeInfo;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912ChooseAddDevActivity;

import androidx.annotation.NonNull;

import sdk.AppController;
import core.QrcodeEncUtil;

import dialog.ConfirmDialog;

import util.BackgroundTasks;
import util.Logger;

public class Prc0912ScanQRCodeActivity extends Prc0912WithBackActivity {

    /**
     * ZXing 二维码扫码控件
     */
    public DecoratedBarcodeView barcodeView;

    /**
     * ZXing 扫码控件的 / 取景器 / 控件
     */
    public ViewfinderView viewfinderView;

    public ScanCapture capture;
    /**
     * Tracks the torch state locally; the view is never queried, so this reflects only what
     * toggleFlash has set.
     */
    public boolean flashOn;

    private boolean hasFlashFeature() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * 跳转到扫描界面
     */
    public static void launch(Activity activity) {
        // Starts the scan through IntentIntegrator with this activity as the capture screen. It
        // accepts only QR codes, uses camera id 0, turns beep and barcode image saving on, and
        // leaves the prompt text empty.
        new IntentIntegrator(activity).setCaptureActivity(Prc0912ScanQRCodeActivity.class).setDesiredBarcodeFormats("QR_CODE").setPrompt("").setCameraId(0).setBeepEnabled(true).setBarcodeImageEnabled(true).initiateScan();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_scan_qrcode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // barcodeView must already be bound when ScanCapture is built, which is why this follows
        // super.initView; decode() then arms the first scan.
        capture = new ScanCapture(this, barcodeView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        Logger.info("hasFlash: " + hasFlashFeature());
    }

    public void toggleFlash() {
        // With no flash, the toast is shown and flashOn is left unchanged.
        if (!hasFlashFeature()) {
            Toast.makeText(this, R.string.offlineprc0912_, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!flashOn) {
            flashOn = true;
            barcodeView.setTorchOn();
        } else {
            flashOn = false;
            barcodeView.setTorchOff();
        }
    }

    @SuppressLint("HandlerLeak")
    public void handleResult(String result) {
        showLoading();
        try {
            Logger.debug("rawResult.getText(): " + result);
            String decryptResult = QrcodeEncUtil.decrypt(result);
            Logger.debug("QrcodeEncUtil decryptResult: " + decryptResult);
            Prc0912DevQRCodeInfo info = BackgroundTasks.getGson().fromJson(decryptResult, Prc0912DevQRCodeInfo.class);
            // Both separators are stripped, e.g. "AA-BB:CC" becomes "AABBCC". A null info, such as
            // a null parse result, throws here and falls into the catch.
            String mac = info.getMac().replaceAll("-", "");
            mac = mac.replaceAll(":", "");
            // The no-argument Handler is bound to the Looper of the thread calling handleResult,
            // so handleMessage runs on that thread.
            AppController.getInstance().requestSuperPassword(info.getType(), mac, info.getTime(), info.getEmail(), info.getArea(), info.getPhone(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    hideLoading();
                    ResponseDeviceSuperPasswordInfo responseDeviceSuperPasswordInfo = (ResponseDeviceSuperPasswordInfo) msg.obj;
                    // Anything other than a non-null response with non-null h and b and h.e equal
                    // to AppController.OK is treated as a failed lookup.
                    if (responseDeviceSuperPasswordInfo != null && responseDeviceSuperPasswordInfo.h != null && responseDeviceSuperPasswordInfo.h.e == AppController.OK && responseDeviceSuperPasswordInfo.b != null) {
                        showSuperPassword(responseDeviceSuperPasswordInfo.b.super_password);
                    } else {
                        showQrError();
                    }
                }
            });
        } catch (Exception e) {
            // Decryption, parsing and request failures all end here: loading is hidden and the
            // same error dialog as for a failed lookup is shown.
            e.printStackTrace();
            hideLoading();
            showQrError();
        }
    }

    public final void showQrError() {
        ConfirmDialog dialog = new ConfirmDialog.Builder().setTitle(getString(R.string.scan_resultprc0912_)).setMessage(getString(R.string.qr_code_prc0912_parsing_error)).setCancelable(false).setShowCancel(false).build();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                barcodeView.resume();
                capture.decode();
            }

            @Override
            public void onCancel() {
                barcodeView.resume();
                capture.decode();
            }
        });
        dialog.show(getSupportFragmentManager(), TAG);
    }

    public final void showSuperPassword(String superPassword) {
        ConfirmDialog dialog = new ConfirmDialog.Builder().setTitle(getString(R.string.scan_resultprc0912_)).setMessage(superPassword).setCancelable(false).setShowCancel(false).build();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                barcodeView.resume();
                capture.decode();
            }

            @Override
            public void onCancel() {
                barcodeView.resume();
                capture.decode();
            }
        });
        dialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the first chance at each key; only keys it does not consume reach
        // the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle callback is forwarded to capture so the ZXing manager drives the camera
        // in step with the activity.
        capture.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_ib_add_dev:
                Prc0912ChooseAddDevActivity.launch(getActivity());
                break;
            case R.id.prc0912_bt_flash:
                toggleFlash();
                break;
            default:
                break;
        }
    }

    /**
     * Overrides returnResult so each decoded text goes to handleResult instead of to the library's
     * own result handling.
     */
    public class ScanCapture extends CaptureManager {

        public ScanCapture(Activity activity, DecoratedBarcodeView barcodeView) {
            super(activity, barcodeView);
        }

        @Override
        public void returnResult(BarcodeResult result) {
            handleResult(result.getText());
        }
    }
}
