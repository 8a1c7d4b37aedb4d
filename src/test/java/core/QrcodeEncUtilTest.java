/*
 * Round-trips a camera QR payload through QrcodeEncUtil: a JSON object is encrypted, and
 * decrypting the result must give back JSON whose mac, type, email and phone fields match. The
 * test also expects decrypt to throw IllegalArgumentException for a plain link that encrypt never
 * produced.
 */
package core;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrcodeEncUtilTest {

    @Test
    public void cameraCodeDecodesToTheFieldsTheScanScreenReads() {
        String json = "{\"mac\":\"AA-BB-CC-00-11-22\",\"type\":1,\"time\":\"1700000000\","
                + "\"email\":\"ann@example.com\",\"area\":\"44\",\"phone\":\"7700900123\"}";
        String qr = QrcodeEncUtil.encrypt(json);

        // The decrypted text must parse as a JSON object; only four of the six fields are checked.
        JsonObject info = JsonParser.parseString(QrcodeEncUtil.decrypt(qr)).getAsJsonObject();
        assertEquals("AA-BB-CC-00-11-22", info.get("mac").getAsString());
        assertEquals(1, info.get("type").getAsInt());
        assertEquals("ann@example.com", info.get("email").getAsString());
        assertEquals("7700900123", info.get("phone").getAsString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aCodeOfAnotherKindIsRejected() {
        QrcodeEncUtil.decrypt("https://example.com/add?id=1");
    }
}
