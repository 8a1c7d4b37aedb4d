package util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a device password before it is sent to the cloud: AES (ECB, PKCS5 padding) with a
 * 16-byte key, the result Base64 without line breaks.
 */
public class EncryptUtil {
    /** The app's key for device passwords (16 bytes, AES-128). */
    public static final String KEY = "ZalnozoCamDevKey";

    /** A null text is encrypted as "". Throws IllegalStateException when the cipher fails. */
    public static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] out = cipher.doFinal((plain == null ? "" : plain).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }
}
