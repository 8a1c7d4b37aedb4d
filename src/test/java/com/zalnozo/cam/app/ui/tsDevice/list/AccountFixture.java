package com.zalnozo.cam.app.ui.tsDevice.list;

import com.zalnozo.cam.app.ui.AppFixture;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseDevList;
import com.TsSdklibs.play.Prc0912PlayNode;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import config.CloudAccounts;
import device.DeviceClient;
import sdk.AppController;

/** Test support: a logged-in account on the cloud replacement, its devices, and the stand-in camera. */
public class AccountFixture {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the account with the outbox code and logs in as the login screen does. */
    public static void login(String email) throws Exception {
        CloudAccounts.registerByEmail(context(), email, "secret123");
        CloudAccounts.login(context(), email, "secret123");
    }

    public static String factoryUmid() throws Exception {
        return AppFixture.factoryUmid();
    }

    /** The logged-in account's device tree as the server holds it. */
    public static List<DevItemInfo> serverNodes() {
        AtomicReference<ResponseDevList> res = new AtomicReference<>();
        AppController.getInstance().requestDevList("", 0, 0, new Handler(Looper.getMainLooper(), m -> {
            res.set((ResponseDevList) m.obj);
            return true;
        }));
        shadowOf(Looper.getMainLooper()).idle();
        return res.get().b.nodes;
    }

    /** The factory camera saved to the account (by UMID), as the device list makes its node. */
    public static Prc0912PlayNode addCamera(String name, int streamNo) throws Exception {
        String umid = factoryUmid();
        DevItemInfo info = new DevItemInfo();
        info.node_name = name;
        info.node_type = Prc0912PlayNode.TYPE_CAMERA;
        info.dev_id = umid;
        info.conn_mode = 2;
        info.dev_ch_num = 1;
        info.dev_user = "admin";
        info.dev_passaword = "admin123";
        info.dev_stream_no = streamNo;
        info.conn_params = DevItemInfo.toConnectParams(umid, "admin", "admin123", 1, 1, 1, 1, 0, "pk");
        AppController.getInstance().addNode(info, null);
        return Prc0912PlayNode.ChangeData(serverNodes().get(0));
    }

    /** The Value the camera holds for an Operation (channel 0). */
    public static JSONObject cameraValue(int operation) throws Exception {
        String req = new JSONObject().put("Operation", operation).put("Request_Type", 0)
                .put("Value", new JSONObject().put("channel", 0)).toString();
        return new JSONObject(new DeviceClient().callCustomFunc("UMID=" + factoryUmid(), 0x10203, req.getBytes()).responseJson)
                .getJSONObject("Value");
    }

    /** Runs the UI thread until done (background work finishes on other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        AppFixture.waitFor(300, done);
    }
}
