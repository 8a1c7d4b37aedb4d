package com.zalnozo.cam.app.ui.play;

import com.zalnozo.cam.app.ui.AppFixture;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.Player.web.response.DevItemInfo;
import com.TsSdklibs.play.Prc0912PlayNode;

import org.json.JSONArray;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import device.DeviceClient;

/** Nodes of the stand-in camera as the device list builds them, and waiting for the player. */
public class PlayFixture {

    /** A camera node reached by the factory camera's UMID (or by another UMID nobody answers). */
    public static Prc0912PlayNode camera(String id, String name, boolean reachable) throws Exception {
        String umid = reachable ? new JSONArray(new DeviceClient().searchLocalDevices()).getJSONObject(0).getString("sDevId") : "NOBODY" + id;
        DevItemInfo info = new DevItemInfo();
        info.node_id = id;
        info.parent_node_id = "0";
        info.node_name = name;
        info.node_type = Prc0912PlayNode.TYPE_CAMERA;
        info.dev_id = umid;
        info.conn_mode = 2;
        info.dev_ch_num = 1;
        info.conn_params = DevItemInfo.toConnectParams(umid, "u1", "p", 1, 1, 1, 2, 0, "pk");
        return Prc0912PlayNode.ChangeData(info);
    }

    /** A tap on a bound view; ButterKnife's click debouncing is released before the next one. */
    public static void click(android.view.View v) {
        AppFixture.click(v);
    }

    /** Runs the UI thread's work for ms of simulated time. */
    public static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the UI thread until done (background searches finish on other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        AppFixture.waitFor(300, done);
    }
}
