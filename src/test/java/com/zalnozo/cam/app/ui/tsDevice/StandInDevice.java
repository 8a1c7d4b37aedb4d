package com.zalnozo.cam.app.ui.tsDevice;

import com.zalnozo.cam.app.ui.AppFixture;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.web.response.DevItemInfo;
import com.TsSdklibs.play.Prc0912DevAbilityLevel;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912DvrSetActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import device.DeviceClient;

/** Test support: the stand-in camera as the device list gives it, and its state read the way the app reads it. */
public final class StandInDevice {

    private StandInDevice() {
    }

    public static String umid() throws JSONException {
        return AppFixture.factoryUmid();
    }

    /** The camera as a node of the account's device list (reached through the cloud by its UMID). */
    public static Prc0912PlayNode camera() throws JSONException {
        DevItemInfo info = new DevItemInfo();
        info.node_id = "n1";
        info.parent_node_id = "0";
        info.node_name = "Front door";
        info.node_type = Prc0912PlayNode.TYPE_CAMERA;
        info.dev_id = umid();
        info.dev_ch_num = 1;
        info.conn_mode = 2;
        info.conn_params = DevItemInfo.toConnectParams(umid(), "u1", "p", 1, 1, 1, 2, 0, "pk");
        return Prc0912PlayNode.ChangeData(info);
    }

    /** The camera as a four-channel recorder in the app's node list; returns channel ch. */
    public static Prc0912PlayNode recorderChannel(int ch) throws JSONException {
        Prc0912PlayNode camera = camera();
        DevItemInfo info = new DevItemInfo();
        info.node_id = "n1";
        info.parent_node_id = "0";
        info.node_name = "Yard";
        info.node_type = Prc0912PlayNode.TYPE_DVR;
        info.dev_id = camera.getUmid();
        info.dev_ch_num = 4;
        info.conn_mode = 2;
        info.conn_params = camera.getConnParams();
        Prc0912PlayNode dvr = Prc0912PlayNode.ChangeData(info);
        List<Prc0912PlayNode> nodes = new ArrayList<>();
        nodes.add(dvr);
        for (int i = 0; i < 4; i++) nodes.add(dvr.channelNode(i));
        ((Prc0912MyApplication) RuntimeEnvironment.getApplication()).setNodeList(nodes);
        return nodes.get(ch + 1);
    }

    /** The Value the camera answers for Operation op (on channel ch, if not null). */
    public static JSONObject value(int op, Integer ch) {
        try {
            return command(op, 0, ch == null ? new JSONObject() : new JSONObject().put("channel", ch)).getJSONObject("Value");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The camera's abilities, read as the device settings screen reads them. */
    public static Prc0912DevAbilityLevel ability() throws JSONException {
        return JSON.parseObject(command(0x6D, 0, null).toString(), Prc0912DevAbilityLevel.class);
    }

    /** Sends one command to the camera; its answer. */
    public static JSONObject command(int op, int type, JSONObject value) throws JSONException {
        String json = new JSONObject().put("Operation", op).put("Request_Type", type).put("Value", value).toString();
        DevResponse r = new DeviceClient().callCustomFunc(camera().getConnParams(), 0x10203, json.getBytes(StandardCharsets.UTF_8));
        return new JSONObject(r.responseJson);
    }

    /**
     * Until Prc0912MyApplication.deviceClient is set back to null, the screens' client answers the
     * i-th command with bodies[i] (ret 1; the last body answers every later one). Returns the commands sent.
     */
    public static List<String> answerCommandsWith(String... bodies) {
        List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        Prc0912MyApplication.deviceClient = new DeviceClient() {
            @Override
            public synchronized DevResponse callCustomFunc(String connParams, int funcId, byte[] json) {
                sent.add(new String(json, StandardCharsets.UTF_8));
                return new DevResponse(1, bodies[Math.min(sent.size(), bodies.length) - 1]);
            }
        };
        return sent;
    }

    /** Waits until n commands were sent, then lets their answers reach the main thread. */
    public static void answered(List<String> sent, int n) throws InterruptedException {
        waitFor(() -> sent.size() >= n);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; then the main looper runs, so the next tap is not taken for a double tap. */
    public static void tap(android.view.View view) {
        AppFixture.click(view);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        AppFixture.waitFor(300, done);
    }

    /** Taps row position of a picker's list. */
    public static void pickRow(Activity picker, int position) {
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(com.zalnozo.cam.R.id.prc0912_recycler);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Hands the finished picker's result back to the screen that opened it. */
    public static void returnResult(Activity caller, ActivityController<? extends Activity> picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device settings screen, opened the way the live view's settings button opens it, with its settings read. */
    public static Prc0912DvrSetActivity hub(Prc0912PlayNode node) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Prc0912DvrSetActivity.launch(host, node);
        Prc0912DvrSetActivity hub = Robolectric.buildActivity(Prc0912DvrSetActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> hub.loaded);
        return hub;
    }

    /** The screen the activity started last, opened with the intent it was given. */
    public static <T extends Activity> ActivityController<T> openNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + next, next != null && next.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next).setup();
    }
}
