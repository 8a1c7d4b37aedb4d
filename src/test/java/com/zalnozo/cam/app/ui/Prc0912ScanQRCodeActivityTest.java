/*
 * Reaches the QR scanner from the device list tab of the home screen, feeds it decoded codes
 * without a camera, and reads its answer from the confirm dialog. A device code encrypted with
 * QrcodeEncUtil must yield the same super password that the controller returns when asked
 * directly, and any other text must yield the parsing error. The scan helper is also used by the
 * custom capture test.
 */
package com.zalnozo.cam.app.ui;

import static com.zalnozo.cam.app.ui.AppFixture.app;
import static com.zalnozo.cam.app.ui.AppFixture.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.Player.web.response.ResponseDeviceSuperPasswordInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.home.Prc0912FgDevListManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

import core.QrcodeEncUtil;
import dialog.ConfirmDialog;
import sdk.AppController;

@RunWith(RobolectricTestRunner.class)
public class Prc0912ScanQRCodeActivityTest {

    @After
    public void close() {
        // Closes the home screen the test opened through the shared helper, so its pages leave the
        // event bus before the next test.
        Prc0912MainHomeActivityTest.closeHome();
    }

    /**
     * Reads the message of the confirm dialog fragment tagged with the activity's TAG, then taps
     * OK before returning the text.
     */
    static String dialogText(Prc0912ScanQRCodeActivity a) {
        ConfirmDialog d = (ConfirmDialog) a.getSupportFragmentManager().findFragmentByTag(a.TAG);
        String text = ((TextView) d.getView().findViewById(R.id.dialog_confirm_message)).getText().toString();
        click(d.getView().findViewById(R.id.dialog_confirm_ok));
        return text;
    }

    /** A code handed to zxing's own decode callback, as its decoder does (then the beep plays). */
    static void scan(CaptureManager capture, String text) {
        // Robolectric's ShadowMediaPlayer needs media info for any source it plays; this provider
        // supplies it for every source, so the beep after a decode can play.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo());
        ((BarcodeCallback) ReflectionHelpers.getField(capture, "callback"))
                .barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScannedDeviceCodeShowsItsSuperPasswordAndABadCodeAnError() throws Exception {
        Prc0912MainHomeActivity home = Prc0912MainHomeActivityTest.home("ann@example.com");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Prc0912FgDevListManager devices = (Prc0912FgDevListManager) Prc0912MainHomeActivityTest.tab(home, 0);
        click(devices.getView().findViewById(R.id.prc0912_ib_scan_pwd));
        Intent scanIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(Prc0912ScanQRCodeActivity.class.getName(), scanIntent.getComponent().getClassName());
        Prc0912ScanQRCodeActivity a = Robolectric.buildActivity(Prc0912ScanQRCodeActivity.class, scanIntent).setup().get();

        // The same values are then requested directly: type 1, the MAC with its colons and dash
        // removed, and the time. The expected password therefore comes from the same device
        // details that the code carries.
        scan(a.capture, QrcodeEncUtil.encrypt("{\"type\":1,\"mac\":\"AA:BB-CC:DD:EE:FF\",\"time\":\"20240101\",\"email\":\"ann@example.com\",\"area\":\"\",\"phone\":\"\"}"));
        AtomicReference<ResponseDeviceSuperPasswordInfo> server = new AtomicReference<>();
        AppController.getInstance().requestSuperPassword(1, "AABBCCDDEEFF", "20240101", "", "", "",
                new Handler(Looper.getMainLooper(), m -> { server.set((ResponseDeviceSuperPasswordInfo) m.obj); return true; }));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.get().b.super_password, dialogText(a));

        // Text that is not an encrypted device code must show the parsing error string.
        scan(a.capture, "not a device code");
        assertEquals(a.getString(R.string.qr_code_prc0912_parsing_error), dialogText(a));
    }
}
