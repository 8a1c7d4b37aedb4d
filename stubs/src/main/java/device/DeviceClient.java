package device;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.DevInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Stand-in for the vendor player SDK's device client: custom JSON commands to a camera, its
 * firmware number, LAN search and the camera log trace. The camera behind it is StandInCamera.
 */
public class DeviceClient {
    /** The only custom function: a JSON command selected by its "Operation". */
    private static final int FUNC_JSON_COMMAND = 0x10203;
    private static final long LOG_WAIT_MS = 200;

    private JSONObject logCamera;
    private final int[] logCursor = {0};

    public void init() {
        release();
    }

    /** Sends one JSON command; ret -1 when no camera answers these parameters or the function is unknown. */
    public DevResponse callCustomFunc(String connParams, int funcId, byte[] json) {
        JSONObject cam = StandInCamera.find(connParams);
        if (cam == null || funcId != FUNC_JSON_COMMAND || json == null) {
            return new DevResponse(-1, null);
        }
        return new DevResponse(1, StandInCamera.command(cam, new String(json, Charset.defaultCharset())));
    }

    /** Fills the firmware number; 0 = done, -1 = no camera. */
    public int getDevInfo(String connParams, DevInfo out) {
        JSONObject cam = StandInCamera.find(connParams);
        if (cam == null) return -1;
        out.usDevVerNo = StandInCamera.firmwareNumber(cam);
        return 0;
    }

    /**
     * The recordings on the device's SD card for channel between two times, of fileType (-1 any,
     * 0 timed, 1 alarm), oldest first; null when no camera answers.
     */
    public java.util.List<com.Player.Source.TVideoFile> searchRecFile(String connParams, int channel,
            com.Player.Source.TDateTime start, com.Player.Source.TDateTime end, int fileType) {
        JSONArray found = StandInCamera.sdRecords(connParams, channel, player.DateTimes.toMillis(start), player.DateTimes.toMillis(end));
        if (found == null) return null;
        java.util.List<com.Player.Source.TVideoFile> files = new java.util.ArrayList<>();
        for (int i = 0; i < found.length(); i++) {
            JSONObject r = found.optJSONObject(i);
            if (fileType >= 0 && r.optInt("type") != fileType) continue;
            com.Player.Source.TVideoFile f = new com.Player.Source.TVideoFile();
            f.sFileName = r.optString("name");
            f.iChNo = r.optInt("channel");
            f.startTime = player.DateTimes.of(r.optLong("start"));
            f.endTime = player.DateTimes.of(r.optLong("end"));
            f.nFileType = r.optInt("type");
            files.add(f);
        }
        return files;
    }

    /**
     * LAN search: a JSON array with one object per camera on the LAN (sDevId = UMID, sDevModel,
     * sIpaddr_1, iDevPort, usChNum, sAdapterMac_1).
     */
    public String searchLocalDevices() {
        JSONArray found = new JSONArray();
        JSONArray cams = StandInCamera.cameras();
        try {
            for (int i = 0; i < cams.length(); i++) {
                JSONObject cam = cams.getJSONObject(i);
                found.put(new JSONObject().put("sDevId", cam.optString("umid")).put("sDevModel", cam.optString("model"))
                        .put("sIpaddr_1", cam.optString("ip")).put("iDevPort", cam.optInt("port"))
                        .put("usChNum", cam.optInt("channels")).put("sAdapterMac_1", cam.optString("mac")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return found.toString();
    }

    /** Opens the log trace of the camera at this LAN address (or with this MAC); false if none answers. */
    public boolean connect(String ip) {
        return openLog(StandInCamera.findByAddress(ip));
    }

    /** The next line of the camera's log, waiting briefly; "" when none came. */
    public String readLog() {
        JSONObject cam = logCamera;
        if (cam == null) return "";
        long end = System.currentTimeMillis() + LOG_WAIT_MS;
        do {
            String line = StandInCamera.logLine(cam, logCursor);
            if (line != null) return line;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return "";
            }
        } while (System.currentTimeMillis() < end);
        return "";
    }

    /** Ends the log trace; the client can still send commands. */
    public void release() {
        logCamera = null;
        logCursor[0] = 0;
    }

    private boolean openLog(JSONObject cam) {
        logCamera = cam;
        logCursor[0] = 0;
        return cam != null;
    }
}
