/*
 * Checks that AppUtils.decodeQrCode reads a QR code back from an image file path, and that it
 * gives null when the picture holds no code or the file does not exist. Each test draws a Bitmap
 * and writes it as a PNG into the app's files folder through the png helper, then passes that
 * path. NATIVE graphics mode makes Robolectric draw real pixels, so the decoder sees an actual
 * image.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUtilsTest {

    /**
     * PNG is lossless, so the file keeps every black and white pixel exactly; the quality argument
     * of 100 has no effect for this format.
     */
    private static File png(String name, Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A QR picked from the gallery on the 4G add screen is read back to its text. */
    @Test
    public void decodesQrImageFile() throws Exception {
        String text = "{\"qrCodeType\":1,\"umid\":\"ABC123\"}";
        // ZXing gives a 300 by 300 BitMatrix in which true means a dark module; the loops copy it
        // pixel for pixel into a same-sized bitmap.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        assertEquals(text, AppUtils.decodeQrCode(png("qr.png", bitmap).getPath()).getText());
    }

    /** A picture without a code, or a path that is no image, gives null: the scanner stays open. */
    @Test
    public void imageWithoutCodeGivesNull() throws Exception {
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        assertNull(AppUtils.decodeQrCode(png("plain.png", plain).getPath()));
        // The path names no file at all, so the decoder must handle a missing image as well as one
        // without a code.
        assertNull(AppUtils.decodeQrCode("/no/such/file.png"));
    }
}
