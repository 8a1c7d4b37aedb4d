package com.zalnozo.cam.app.ui.play;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.web.response.ResponseNewBaseDictionary;
import com.TsSdklibs.play.Prc0912PlayNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sdk.AppController;

/**
 * The cloud recordings of devices, as the cloud's "/cloud/record/query" answers them, and their
 * filters (time, device, alarm type).
 */
public class CloudRecords {
    static final String API_VERSION = "1.0.1";
    static final String PATH = "/cloud/record/query";

    /** One cloud recording. alarmType 0 none, 1 motion, 2 human, 3 sound. */
    public static class Record {
        public Prc0912PlayNode node;
        public String name;
        public int channel;
        public long start, end;
        public int alarmType;
    }

    public interface Callback {
        /** The recordings, newest first; failed when a device's query got no answer. */
        void onRecords(List<Record> records, boolean failed);
    }

    /** Asks the cloud for the recordings of each device node (by its UMID); answers on the UI thread. */
    public static void query(List<Prc0912PlayNode> devices, Callback callback) {
        List<Record> all = new ArrayList<>();
        boolean[] failed = {false};
        int[] left = {devices.size()};
        if (devices.isEmpty()) {
            callback.onRecords(all, false);
            return;
        }
        for (Prc0912PlayNode device : devices) {
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    ResponseNewBaseDictionary res = msg.obj instanceof ResponseNewBaseDictionary ? (ResponseNewBaseDictionary) msg.obj : null;
                    if (res == null || res.code != AppController.OK || !parse(device, String.valueOf(res.data), all)) failed[0] = true;
                    if (--left[0] == 0) {
                        Collections.sort(all, (a, b) -> Long.compare(b.start, a.start));
                        callback.onRecords(all, failed[0]);
                    }
                }
            };
            String json;
            try {
                json = new JSONObject().put("dev_id", device.getUmid()).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            AppController.getInstance().postCloudRequest(API_VERSION, PATH, json, handler);
        }
    }

    static boolean parse(Prc0912PlayNode device, String data, List<Record> into) {
        try {
            JSONArray list = new JSONArray(data);
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                Record r = new Record();
                r.node = device;
                r.channel = o.optInt("channel");
                r.start = o.optLong("start");
                r.end = o.optLong("end");
                r.alarmType = o.optInt("alarm_type");
                r.name = o.optString("name", device.getName());
                into.add(r);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** The recordings from from to to (ms, 0 = open), of device UMID (null = any), of alarmType (0 = any). */
    public static List<Record> filter(List<Record> records, long from, long to, String umid, int alarmType) {
        List<Record> out = new ArrayList<>();
        for (Record r : records) {
            if (from > 0 && r.end < from || to > 0 && r.start > to) continue;
            if (umid != null && !umid.equalsIgnoreCase(r.node.getUmid())) continue;
            if (alarmType != 0 && r.alarmType != alarmType) continue;
            out.add(r);
        }
        return out;
    }
}
