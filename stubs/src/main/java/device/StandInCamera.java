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
 * Live state (PTZ, presets, talk, call, lamp) and the SD-card recordings of its daily plan serve the player stand-ins.
 * The file holds a camera (first: it alone has a hotspot and BLE for setup) and a two-channel recorder.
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
                    : ip != null && (ip.equals(cam.optString("ip")) || ip.equals(cam.optString("hotspot_ip", null)));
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
            if (ipOrMac.equals(cam.optString("ip")) || ipOrMac.equals(cam.optString("hotspot_ip", null))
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
            JSONObject camState = stateOf(cam);
            String key = value != null && value.has("channel") ? op + "/" + value.optInt("channel") : String.valueOf(op);
            JSONObject stored = stored(cam, op, key);
            if (op == OP_SET_WIFI) {
                joinWifi(cam, value);
                answer.put("Result", 1);
            } else if (op == OP_VERSION_UPDATE) {
                if (updateFirmware(cam, value)) answer.put("Result", 1).put("Value", value);
            } else if (stored == null) {
                log(camState, "unsupported Operation " + op);
            } else if (type == 0) {
                if (value != null && value.has("channel")) stored.put("channel", value.optInt("channel"));
                answer.put("Result", 1).put("Value", stored);
            } else if (type == 1) {
                if (op == OP_STORAGE && value != null && value.optInt("Child") == 2) {
                    if (stored.optInt("Storage_State") == 1) {
                        stored.put("Storage_Remain", stored.optInt("Storage_Size"));
                        log(camState, "SD card formatted");
                        answer.put("Result", 1).put("Value", stored);
                    }
                } else {
                    merge(stored, value);
                    log(camState, "Operation " + op + " set " + value);
                    answer.put("Result", 1).put("Value", stored);
                }
                ops(camState).put(key, stored);
            }
            save();
        } catch (JSONException e) {
            return "{\"Result\":0}";
        }
        return answer.toString();
    }

    /** The log line numbered cursor[0] (the oldest kept one if that was dropped), advancing the cursor; null if not written yet. */
    static synchronized String logLine(JSONObject cam, int[] cursor) {
        JSONObject camState = stateOf(cam);
        JSONArray lines = camState.optJSONArray("log");
        int total = camState.optInt("log_total");
        int n = Math.max(cursor[0], total - lines.length());
        if (n >= total) return null;
        cursor[0] = n + 1;
        return lines.optString(lines.length() - (total - n));
    }

    static synchronized int firmwareNumber(JSONObject cam) {
        return cam.optInt("dev_ver_no");
    }

    // Setup side: the Wi-Fi a camera is given (hotspot command, QR code on the phone's screen, BLE
    // write) and the code it then registers with at the cloud.

    /** The cameras advertising over BLE for setup: objects {name, mac}. */
    public static synchronized JSONArray bleAdvertisers() {
        JSONArray ads = new JSONArray();
        JSONArray cams = cameras();
        try {
            for (int i = 0; i < cams.length(); i++) {
                JSONObject cam = cams.getJSONObject(i);
                if (cam.has("ble_name")) ads.put(new JSONObject().put("name", cam.getString("ble_name")).put("mac", cam.getString("mac")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return ads;
    }

    /** A BLE write to the camera with this MAC: JSON {ssid, pwd, code}; false when none has it or the data is not that. */
    public static synchronized boolean bleWrite(String mac, byte[] data) {
        JSONObject cam = findByAddress(mac);
        return cam != null && data != null && setupWifi(cam, new String(data, StandardCharsets.UTF_8), "code");
    }

    /** The first camera reads a QR code {"ssid","pwd","random"} off the phone's screen; false when it reads none. */
    public static boolean scanQrCode(android.graphics.Bitmap screen) {
        int w = screen.getWidth(), h = screen.getHeight();
        int[] px = new int[w * h];
        screen.getPixels(px, 0, w, 0, 0, w, h);
        java.util.Map<com.google.zxing.DecodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.DecodeHintType.class);
        hints.put(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        String text;
        try {
            text = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(w, h, px))), hints).getText();
        } catch (com.google.zxing.ReaderException e) {
            return false;
        }
        synchronized (StandInCamera.class) {
            return setupWifi(cameras().optJSONObject(0), text, "random");
        }
    }

    /** {umid, user, password, channels, model} of the camera that joined Wi-Fi with this code; null if none. */
    public static synchronized JSONObject registeredWith(String code) {
        JSONArray cams = cameras();
        try {
            for (int i = 0; code != null && !code.isEmpty() && i < cams.length(); i++) {
                JSONObject cam = cams.getJSONObject(i);
                if (code.equals(stateOf(cam).optString("cloud_code"))) {
                    return new JSONObject().put("umid", cam.getString("umid")).put("user", cam.optString("user", "admin"))
                            .put("password", cam.getString("password")).put("channels", cam.optInt("channels", 1))
                            .put("model", cam.optString("model"));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    private static boolean setupWifi(JSONObject cam, String json, String codeKey) {
        try {
            JSONObject in = new JSONObject(json);
            if (in.optString("ssid").isEmpty()) return false;
            joinWifi(cam, new JSONObject().put("ssid", in.getString("ssid")).put("password", in.optString("pwd"))
                    .put("authCode", in.optString(codeKey)));
            save();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    // Live side, for the player stand-ins (com.TsSdklibs.play, player): PTZ, talk, call, lamp, SD-card recordings.

    /** A copy of the camera's live state (ptz, presets, talk, call, light); null when no camera answers. */
    public static synchronized JSONObject liveState(String connParams) {
        JSONObject cam = find(connParams);
        try {
            return cam == null ? null : new JSONObject(live(cam).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets one live value (talk 0/1, call 0 idle/1 in a call/2 busy, light {mode,time}); false when no camera answers. */
    public static synchronized boolean setLive(String connParams, String key, Object value) {
        JSONObject cam = find(connParams);
        if (cam == null) return false;
        try {
            live(cam).put(key, value);
            log(stateOf(cam), "live " + key + " = " + value);
        } catch (JSONException e) {
            return false;
        }
        save();
        return true;
    }

    /**
     * Data the cloud passes on to the camera (type 102, JSON): {"cmd":4,"op":2} hangs up its call. False when
     * no camera answers.
     */
    public static synchronized boolean transData(String connParams, int type, String data) {
        JSONObject cam = find(connParams);
        if (cam == null) return false;
        try {
            JSONObject cmd = new JSONObject(data);
            if (type == 102 && cmd.optInt("cmd") == 4 && cmd.optInt("op") == 2) live(cam).put("call", 0);
            log(stateOf(cam), "trans data " + type + ": " + data);
        } catch (JSONException e) {
            return false;
        }
        save();
        return true;
    }

    /**
     * One PTZ command: up/down/left/right move by 5 degrees per step, zoom_in/zoom_out, focus_near/focus_far,
     * iris_open/iris_close by one step, center and auto_check go home; preset_set/preset_call/preset_clear
     * act on preset number step. stop ends a press. False when no camera answers, or for an unset preset.
     */
    public static synchronized boolean ptz(String connParams, String cmd, int step) {
        JSONObject cam = find(connParams);
        if (cam == null) return false;
        try {
            JSONObject live = live(cam);
            JSONObject p = live.getJSONObject("ptz");
            JSONObject presets = live.getJSONObject("presets");
            String no = String.valueOf(step);
            switch (cmd) {
                case "up": p.put("tilt", clamp(p.optInt("tilt") + 5 * step, -90, 90)); break;
                case "down": p.put("tilt", clamp(p.optInt("tilt") - 5 * step, -90, 90)); break;
                case "left": p.put("pan", clamp(p.optInt("pan") - 5 * step, -180, 180)); break;
                case "right": p.put("pan", clamp(p.optInt("pan") + 5 * step, -180, 180)); break;
                case "zoom_in": p.put("zoom", clamp(p.optInt("zoom") + 1, 1, 20)); break;
                case "zoom_out": p.put("zoom", clamp(p.optInt("zoom") - 1, 1, 20)); break;
                case "focus_far": p.put("focus", clamp(p.optInt("focus") + 10, 0, 100)); break;
                case "focus_near": p.put("focus", clamp(p.optInt("focus") - 10, 0, 100)); break;
                case "iris_open": p.put("iris", clamp(p.optInt("iris") + 10, 0, 100)); break;
                case "iris_close": p.put("iris", clamp(p.optInt("iris") - 10, 0, 100)); break;
                case "center": case "auto_check": p.put("pan", 0).put("tilt", 0).put("zoom", 1); break;
                case "stop": break;
                case "preset_set":
                    presets.put(no, new JSONObject().put("pan", p.optInt("pan")).put("tilt", p.optInt("tilt")).put("zoom", p.optInt("zoom")));
                    break;
                case "preset_call":
                    JSONObject at = presets.optJSONObject(no);
                    if (at == null) return false;
                    p.put("pan", at.optInt("pan")).put("tilt", at.optInt("tilt")).put("zoom", at.optInt("zoom"));
                    break;
                case "preset_clear": presets.remove(no); break;
                default: return false;
            }
            p.put("moving", "stop".equals(cmd) || cmd.startsWith("preset") ? "" : cmd);
            log(stateOf(cam), "ptz " + cmd + " " + step);
        } catch (JSONException e) {
            return false;
        }
        save();
        return true;
    }

    /**
     * The SD-card recordings of a channel between two times (ms): objects {name, channel, start, end (ms), type
     * 0 timed / 1 alarm}, from the factory's daily recording plan over its last "days" days. Empty without a
     * card; null when no camera answers.
     */
    public static synchronized JSONArray sdRecords(String connParams, int channel, long from, long to) {
        JSONObject cam = find(connParams);
        if (cam == null) return null;
        JSONArray out = new JSONArray();
        try {
            JSONObject card = stored(cam, OP_STORAGE, String.valueOf(OP_STORAGE));
            JSONObject plan = cam.optJSONObject("sd_records");
            if (card == null || card.optInt("Storage_State") != 1 || plan == null) return out;
            JSONArray daily = plan.getJSONArray("daily");
            java.util.Calendar day = java.util.Calendar.getInstance();
            long now = day.getTimeInMillis();
            day.set(java.util.Calendar.HOUR_OF_DAY, 0);
            day.set(java.util.Calendar.MINUTE, 0);
            day.set(java.util.Calendar.SECOND, 0);
            day.set(java.util.Calendar.MILLISECOND, 0);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1 - plan.optInt("days", 7));
            SimpleDateFormat name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT);
            for (; day.getTimeInMillis() <= now; day.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
                for (int i = 0; i < daily.length(); i++) {
                    JSONObject r = daily.getJSONObject(i);
                    long start = day.getTimeInMillis() + seconds(r.getString("start")) * 1000L;
                    long end = day.getTimeInMillis() + seconds(r.getString("end")) * 1000L;
                    if (end > now || end <= from || start >= to) continue;
                    out.put(new JSONObject().put("name", "CH" + channel + "_" + name.format(new Date(start)) + ".h264")
                            .put("channel", channel).put("start", start).put("end", end).put("type", r.optInt("type")));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static int seconds(String hms) {
        String[] p = hms.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private static JSONObject live(JSONObject cam) throws JSONException {
        JSONObject camState = stateOf(cam);
        JSONObject live = camState.optJSONObject("live");
        if (live == null) {
            live = new JSONObject().put("ptz", new JSONObject().put("pan", 0).put("tilt", 0).put("zoom", 1).put("focus", 50)
                    .put("iris", 50).put("moving", "")).put("presets", new JSONObject()).put("talk", 0).put("call", 0)
                    .put("light", new JSONObject().put("mode", 0).put("time", 60));
            camState.put("live", live);
        }
        return live;
    }

    /** A copy of the Value stored under key, else under the Operation, else the factory one (the channel's own first); null if unsupported. */
    private static JSONObject stored(JSONObject cam, int op, String key) throws JSONException {
        JSONObject ops = ops(stateOf(cam));
        JSONObject value = ops.optJSONObject(key);
        if (value == null) value = ops.optJSONObject(String.valueOf(op));
        if (value == null) value = cam.getJSONObject("operations").optJSONObject(key);
        if (value == null) value = cam.getJSONObject("operations").optJSONObject(String.valueOf(op));
        return value == null ? null : new JSONObject(value.toString());
    }

    private static void joinWifi(JSONObject cam, JSONObject value) throws JSONException {
        JSONObject camState = stateOf(cam);
        String ssid = value == null ? "" : value.optString("ssid");
        JSONObject wifi = stored(cam, OP_WIFI_LIST, String.valueOf(OP_WIFI_LIST));
        JSONObject net = stored(cam, OP_NET_CONFIG, String.valueOf(OP_NET_CONFIG));
        if (wifi != null) ops(camState).put(String.valueOf(OP_WIFI_LIST), wifi.put("CurSsid", ssid));
        if (net != null) ops(camState).put(String.valueOf(OP_NET_CONFIG), net.put("Net_Mode", 2));
        log(camState, "joining Wi-Fi " + ssid);
        // Once on the new network the camera registers at the cloud under the code it was given.
        String code = value == null ? "" : value.optString("authCode");
        if (!code.isEmpty()) {
            camState.put("cloud_code", code);
            log(camState, "cloud: registered with setup code " + code);
        }
    }

    /** Installs the offered firmware when the request names it; the check then reports it as current. */
    private static boolean updateFirmware(JSONObject cam, JSONObject value) throws JSONException {
        JSONObject camState = stateOf(cam);
        JSONObject version = stored(cam, OP_VERSION_CHECK, String.valueOf(OP_VERSION_CHECK));
        if (version == null || value == null || version.optInt("upgrade") != 1
                || !version.optString("new_version").equals(value.optString("new_version"))) {
            log(camState, "upgrade refused");
            return false;
        }
        version.put("cur_version", version.optString("new_version")).put("upgrade", 0);
        ops(camState).put(String.valueOf(OP_VERSION_CHECK), version);
        JSONObject channel = stored(cam, OP_CHANNEL_INFO, String.valueOf(OP_CHANNEL_INFO));
        if (channel != null) ops(camState).put(String.valueOf(OP_CHANNEL_INFO), channel.put("fw_ver", version.optString("cur_version")));
        log(camState, "upgrading firmware to " + version.optString("cur_version"));
        log(camState, "rebooting after upgrade");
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

    private static void log(JSONObject camState, String line) throws JSONException {
        JSONArray lines = camState.getJSONArray("log");
        lines.put(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()) + " " + line);
        while (lines.length() > LOG_LINES) lines.remove(0);
        camState.put("log_total", camState.optInt("log_total") + 1);
    }

    private static JSONObject ops(JSONObject camState) throws JSONException {
        return camState.getJSONObject("ops");
    }

    /** The camera's changing state (settings and log), created from the factory file on first use. */
    private static JSONObject stateOf(JSONObject cam) {
        try {
            JSONObject all = state();
            String umid = cam.getString("umid");
            JSONObject camState = all.optJSONObject(umid);
            if (camState == null) {
                JSONArray boot = cam.optJSONArray("log");
                JSONArray lines = boot == null ? new JSONArray() : new JSONArray(boot.toString());
                camState = new JSONObject().put("ops", new JSONObject()).put("log", lines).put("log_total", lines.length());
                all.put(umid, camState);
            }
            return camState;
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
