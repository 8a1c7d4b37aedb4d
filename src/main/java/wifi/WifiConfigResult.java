package wifi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a camera is given to join the home Wi-Fi (hotspot, QR code or BLE), with the code it then
 * registers with at the cloud. Travels to the wait screen as JSON {"ssid","pwd","code"}.
 */
public class WifiConfigResult {
    public String ssid;
    public String pwd;
    public String code;

    public static String build(String ssid, String pwd, String code) {
        try {
            return new JSONObject().put("ssid", ssid).put("pwd", pwd == null ? "" : pwd).put("code", code).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The values of a build() text; null when it is not one or carries no code. */
    public static WifiConfigResult parse(String json) {
        if (json == null) return null;
        try {
            JSONObject o = new JSONObject(json);
            WifiConfigResult r = new WifiConfigResult();
            r.ssid = o.optString("ssid");
            r.pwd = o.optString("pwd");
            r.code = o.optString("code");
            return r.code.isEmpty() ? null : r;
        } catch (JSONException e) {
            return null;
        }
    }
}
