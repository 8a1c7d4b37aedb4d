/*
 * Drives the QR scanner screen Prc0912CustomCaptureActivity without a camera. In two tests the
 * add-from-picture button starts a picker for a result, and the test answers that request with a
 * "select_result" list holding the path of a PNG that qrPicture draws with zxing's QRCodeWriter. A
 * JSON device label opens Prc0912AddDeviceActivity and finishes the scanner, while plain text or a
 * link leaves the scanner open. The third test hands a code to the capture manager's decode
 * callback and checks that the code becomes the activity's result.
 */
package com.zalnozo.cam.app.ui;

import static com.zalnozo.cam.app.ui.AppFixture.app;
import static com.zalnozo.cam.app.ui.AppFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.json.QrInfo;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912AddDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Prc0912CustomCaptureActivityTest {

    /** A picture of a QR code holding text. */
    static File qrPicture(String text) throws Exception {
        // The matrix is 300 by 300, the same size as the bitmap, so each pixel reads exactly one
        // matrix cell with no scaling.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // Every call writes the same cache file, so each call replaces the previous picture.
        File f = new File(app().getCacheDir(), "label.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void aDeviceLabelPickedFromThePhotosOpensTheAddScreenWithIt() throws Exception {
        Intent intent = new Intent(app(), Prc0912CustomCaptureActivity.class).putExtra("isAdd4GDev", true);
        Activity a = Robolectric.buildActivity(Prc0912CustomCaptureActivity.class, intent).setup().get();
        click(a.findViewById(R.id.btn_add_from_pic));
        // The picker request is kept because receiveResult needs its intent to deliver the answer
        // to that request.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;

        // The label is a JSON object with qrCodeType, umid, user, pwd and devType; its umid must
        // reappear in the QrInfo extra handed to the add screen.
        File label = qrPicture("{\"qrCodeType\":1,\"umid\":\"ZCAM4G0001\",\"user\":\"admin\",\"pwd\":\"admin123\",\"devType\":2}");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(label.getPath()))));

        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(Prc0912AddDeviceActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("ZCAM4G0001", ((QrInfo) add.getSerializableExtra("qrInfo")).umid);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPictureOfAPlainTextOrLinkCodeKeepsTheScannerOpen() throws Exception {
        Intent intent = new Intent(app(), Prc0912CustomCaptureActivity.class).putExtra("isAdd4GDev", true);
        Activity a = Robolectric.buildActivity(Prc0912CustomCaptureActivity.class, intent).setup().get();
        // A bare identifier, then a link: neither is a JSON label, and after both the scanner must
        // still be running.
        for (String text : new String[]{"ZCAM4G0001", "https://zalnozo.example/help"}) {
            click(a.findViewById(R.id.btn_add_from_pic));
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(qrPicture(text).getPath()))));
        }
        assertFalse(a.isFinishing());
    }

    @Test
    public void aLabelHandedToTheScannerIsTheScreensResult() {
        Activity a = Robolectric.buildActivity(Prc0912CustomCaptureActivity.class,
                new Intent(app(), Prc0912CustomCaptureActivity.class)).setup().get();
        // scan calls the decode callback stored in the CaptureManager's private "callback" field,
        // and the manager itself is read from the activity's private captureManager field through
        // ReflectionHelpers.
        Prc0912ScanQRCodeActivityTest.scan(ReflectionHelpers.getField(a, "captureManager"), "ZCAM-LABEL");

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("ZCAM-LABEL", shadowOf(a).getResultIntent().getStringExtra(Intents.Scan.RESULT));
        assertTrue(a.isFinishing());
    }
}
