package core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encoding of the device QR code read by the scan screen (super-password request). The payload is
 * a JSON object {"mac","type","time","email","area","phone"}; the QR text is that JSON in UTF-8,
 * Base64 encoded (no line breaks). This is the plainest reversible form; encrypt makes the text a
 * camera shows, decrypt reads it back.
 */
public class QrcodeEncUtil {

    public static String encrypt(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Throws IllegalArgumentException when the text is not such a code (the caller shows a QR error). */
    public static String decrypt(String text) {
        if (text == null) {
            throw new IllegalArgumentException("no QR text");
        }
        return new String(Base64.decode(text.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
