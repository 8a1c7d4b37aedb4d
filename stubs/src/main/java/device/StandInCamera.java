package device;

import android.app.ActivityThread;
import android.app.Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the camera itself (the device behind the vendor player SDK). Its identity and
 * initial settings come from the factory file device/standin-cameras.json on the class path.
 * Per camera (UMID) and per Operation it keeps the JSON Value last set: Request_Type 1 merges the
 * sent Value into the stored one and answers Result 1, Request_Type 0 answers the stored Value.
 * A Value with a "channel" is kept per channel. Join Wi-Fi, SD-card format and firmware update act
 * on the other settings. The state is saved in the app's files dir (standin-camera.json), so it
 * outlives the app process like a real camera's flash.
 */
public final class StandInCamera {
    public static final int OP_VERSION_CHECK = 0x15;
    public static final int OP_VERSION_UPDATE = 0x16;
    public static final int OP_NET_CONFIG = 11;
    public static final int OP_WIFI_LIST = 16;
    public static final int OP_SET_WIFI = 17;
    public static final int OP_STORAGE = 18;
    public static final int OP_CHANNEL_INFO = 132;
    private static final int LOG_LINES = 200;

    private static JSONObject factory;
    private static String statePath;
    private static JSONObject state;

    private StandInCamera() {
    }

    /** "Key=Value" pairs split by ';' or '&', keys lower-cased. */
    public static Map<String, String> parseConnParams(String connParams) {
        Map<String, String> map = new HashMap<>();
        if (connParams == null) return map;
        for (String pair : connParams.split("[;&]")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq).trim().toLowerCase(Locale.ROOT), pair.substring(eq + 1).trim());
        }
        return map;
    }

    static synchronized JSONArray cameras() {
        return factory().optJSONArray("cameras");
    }

    /** The camera the connection parameters reach (by UMID, else by LAN or hotspot address), or null. */
    static synchronized JSONObject find(String connParams) {
        Map<String, String> p = parseConnParams(connParams);
        String umid = p.get("umid"), ip = p.get("ip"), password = p.get("password");
        JSONArray cams = cameras();
        for (int i = 0; i < cams.length(); i++) {
            JSONObject cam = cams.optJSONObject(i);
            boolean match = umid != null && !umid.isEmpty() ? umid.equalsIgnoreCase(cam.optString("umid"))
                    : ip != null && (ip.equals(cam.optString("ip")) || ip.equals(cam.optString("hotspot_ip")));
            if (match) {
                // On the LAN a wrong password is refused like an unreachable camera; the cloud
                // vouches for UMID connections.
                boolean byIp = umid == null || umid.isEmpty();
                return !byIp || password == null || password.equals(cam.optString("password")) ? cam : null;
            }
        }
        return null;
    }

    /** The camera with this LAN/hotspot address or MAC, or null. */
    static synchronized JSONObject findByAddress(String ipOrMac) {
        JSONArray cams = cameras();
        for (int i = 0; ipOrMac != null && i < cams.length(); i++) {
            JSONObject cam = cams.optJSONObject(i);
            if (ipOrMac.equals(cam.optString("ip")) || ipOrMac.equals(cam.optString("hotspot_ip"))
                    || ipOrMac.equalsIgnoreCase(cam.optString("mac"))) {
                return cam;
            }
        }
        return null;
    }

    /** Runs one JSON command on the camera and returns its JSON answer. */
    static synchronized String command(JSONObject cam, String json) {
        JSONObject answer = new JSONObject();
        try {
            JSONObject req = new JSONObject(json);
            int op = req.optInt("Operation");
            int type = req.optInt("Request_Type");
            JSONObject value = req.optJSONObject("Value");
            answer.put("Operation", op).put("Request_Type", type).put("Result", 0);
            JSONObject device = device(cam);
            String key = value != null && value.has("channel") ? op + "/" + value.optInt("channel") : String.valueOf(op);
            JSONObject stored = stored(cam, op, key);
            if (op == OP_SET_WIFI) {
                joinWifi(cam, value);
                answer.put("Result", 1);
            } else if (op == OP_VERSION_UPDATE) {
                if (updateFirmware(cam, value)) answer.put("Result", 1).put("Value", value);
            } else if (stored == null) {
                log(device, "unsupported Operation " + op);
            } else if (type == 0) {
                if (value != null && value.has("channel")) stored.put("channel", value.optInt("channel"));
                answer.put("Result", 1).put("Value", stored);
            } else if (type == 1) {
                if (op == OP_STORAGE && value != null && value.optInt("Child") == 2) {
                    if (stored.optInt("Storage_State") == 1) {
                        stored.put("Storage_Remain", stored.optInt("Storage_Size"));
                        log(device, "SD card formatted");
                        answer.put("Result", 1).put("Value", stored);
                    }
                } else {
                    merge(stored, value);
                    log(device, "Operation " + op + " set " + value);
                    answer.put("Result", 1).put("Value", stored);
                }
                ops(device).put(key, stored);
            }
            save();
        } catch (JSONException e) {
            return "{\"Result\":0}";
        }
        return answer.toString();
    }

    /** The log line numbered cursor[0] (the oldest kept one if that was dropped), advancing the cursor; null if not written yet. */
    static synchronized String logLine(JSONObject cam, int[] cursor) {
        JSONObject device = device(cam);
        JSONArray lines = device.optJSONArray("log");
        int total = device.optInt("log_total");
        int n = Math.max(cursor[0], total - lines.length());
        if (n >= total) return null;
        cursor[0] = n + 1;
        return lines.optString(lines.length() - (total - n));
    }

    static synchronized int firmwareNumber(JSONObject cam) {
        return cam.optInt("dev_ver_no");
    }

    /** A copy of the Value stored under key, else under the Operation, else the factory one; null if unsupported. */
    private static JSONObject stored(JSONObject cam, int op, String key) throws JSONException {
        JSONObject ops = ops(device(cam));
        JSONObject value = ops.optJSONObject(key);
        if (value == null) value = ops.optJSONObject(String.valueOf(op));
        if (value == null) value = cam.getJSONObject("operations").optJSONObject(String.valueOf(op));
        return value == null ? null : new JSONObject(value.toString());
    }

    private static void joinWifi(JSONObject cam, JSONObject value) throws JSONException {
        JSONObject device = device(cam);
        String ssid = value == null ? "" : value.optString("ssid");
        JSONObject wifi = stored(cam, OP_WIFI_LIST, String.valueOf(OP_WIFI_LIST));
        JSONObject net = stored(cam, OP_NET_CONFIG, String.valueOf(OP_NET_CONFIG));
        if (wifi != null) ops(device).put(String.valueOf(OP_WIFI_LIST), wifi.put("CurSsid", ssid));
        if (net != null) ops(device).put(String.valueOf(OP_NET_CONFIG), net.put("Net_Mode", 2));
        log(device, "joining Wi-Fi " + ssid);
    }

    /** Installs the offered firmware when the request names it; the check then reports it as current. */
    private static boolean updateFirmware(JSONObject cam, JSONObject value) throws JSONException {
        JSONObject device = device(cam);
        JSONObject version = stored(cam, OP_VERSION_CHECK, String.valueOf(OP_VERSION_CHECK));
        if (version == null || value == null || version.optInt("upgrade") != 1
                || !version.optString("new_version").equals(value.optString("new_version"))) {
            log(device, "upgrade refused");
            return false;
        }
        version.put("cur_version", version.optString("new_version")).put("upgrade", 0);
        ops(device).put(String.valueOf(OP_VERSION_CHECK), version);
        JSONObject channel = stored(cam, OP_CHANNEL_INFO, String.valueOf(OP_CHANNEL_INFO));
        if (channel != null) ops(device).put(String.valueOf(OP_CHANNEL_INFO), channel.put("fw_ver", version.optString("cur_version")));
        log(device, "upgrading firmware to " + version.optString("cur_version"));
        log(device, "rebooting after upgrade");
        return true;
    }

    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        if (from == null) return;
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            Object v = from.get(k);
            JSONObject old = into.optJSONObject(k);
            if (v instanceof JSONObject && old != null) {
                merge(old, (JSONObject) v);
            } else {
                into.put(k, v);
            }
        }
    }

    private static void log(JSONObject device, String line) throws JSONException {
        JSONArray lines = device.getJSONArray("log");
        lines.put(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()) + " " + line);
        while (lines.length() > LOG_LINES) lines.remove(0);
        device.put("log_total", device.optInt("log_total") + 1);
    }

    private static JSONObject ops(JSONObject device) throws JSONException {
        return device.getJSONObject("ops");
    }

    /** The camera's changing state (settings and log), created from the factory file on first use. */
    private static JSONObject device(JSONObject cam) {
        try {
            JSONObject all = state();
            String umid = cam.getString("umid");
            JSONObject device = all.optJSONObject(umid);
            if (device == null) {
                JSONArray boot = cam.optJSONArray("log");
                JSONArray lines = boot == null ? new JSONArray() : new JSONArray(boot.toString());
                device = new JSONObject().put("ops", new JSONObject()).put("log", lines).put("log_total", lines.length());
                all.put(umid, device);
            }
            return device;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File stateFile() {
        Application app = ActivityThread.currentApplication();
        return app == null ? null : new File(app.getFilesDir(), "standin-camera.json");
    }

    private static JSONObject state() throws JSONException {
        File file = stateFile();
        String path = file == null ? null : file.getAbsolutePath();
        if (state == null || (path != null && !path.equals(statePath))) {
            statePath = path;
            state = new JSONObject();
            if (file != null && file.exists()) {
                try {
                    state = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    state = new JSONObject();
                }
            }
        }
        return state;
    }

    private static void save() {
        if (statePath == null) return;
        try (FileOutputStream out = new FileOutputStream(statePath)) {
            out.write(state.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The camera keeps working from memory.
        }
    }

    private static JSONObject factory() {
        if (factory == null) {
            try (InputStream in = StandInCamera.class.getResourceAsStream("/device/standin-cameras.json")) {
                if (in == null) throw new IllegalStateException("device/standin-cameras.json is not on the class path");
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                factory = new JSONObject(buf.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return factory;
    }
}
