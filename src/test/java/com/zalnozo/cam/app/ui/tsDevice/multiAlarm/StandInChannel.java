package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import com.zalnozo.cam.app.ui.AppFixture;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.Player.web.response.DevItemInfo;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.app.Prc0912MyApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import device.DeviceClient;

/** Channel 0 of the stand-in camera as the device list holds it, and what the camera holds. */
public final class StandInChannel {
    private StandInChannel() {
    }

    public static String umid() throws JSONException {
        return AppFixture.factoryUmid();
    }

    /**
     * The node the device list made from the cloud's record, put in the app's node list. Also lets
     * bound views take clicks again: ButterKnife's debounce flag is static, and a test that ends
     * right after a click leaves it off for the next one.
     */
    public static Prc0912PlayNode node(String umid) throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        DevItemInfo info = new DevItemInfo();
        info.node_id = "n1";
        info.parent_node_id = "p1";
        info.node_name = "Front door";
        info.node_type = Prc0912PlayNode.TYPE_CAMERA;
        info.dev_id = umid;
        info.conn_mode = 2;
        info.conn_params = DevItemInfo.toConnectParams(umid, "u1", "p", 1, 1, 1, 2, 0, "pk");
        Prc0912PlayNode node = Prc0912PlayNode.ChangeData(info);
        List<Prc0912PlayNode> list = new ArrayList<>();
        list.add(node);
        ((Prc0912MyApplication) RuntimeEnvironment.getApplication()).setNodeList(list);
        return node;
    }

    /** The extras the camera settings screen gives the alarm screens. */
    public static Intent alarmIntent(Class<? extends Activity> screen, Prc0912PlayNode node) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), screen);
        it.putExtra("currentId", node.getConnParams());
        it.putExtra("sDevId", node.node.sDevId);
        it.putExtra("dwNodeId", node.node.dwNodeId);
        it.putExtra("deviceName", node.getName());
        return it;
    }

    /** The alarm hub of the node, loaded. */
    public static AcMultiAlarmSettings hub(Prc0912PlayNode node) throws InterruptedException {
        AcMultiAlarmSettings hub = Robolectric.buildActivity(AcMultiAlarmSettings.class,
                alarmIntent(AcMultiAlarmSettings.class, node)).setup().get();
        waitFor(() -> AcMultiAlarmSettings.multiChannelAlarm != null);
        return hub;
    }

    /** Taps a row of the hub and returns the screen it opens, started with the hub's intent. */
    public static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(screen.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The Value the camera answers for the Operation on channel 0, read as the app reads it. */
    public static JSONObject camera(Prc0912PlayNode node, int operation) throws JSONException {
        String req = "{\"Operation\":" + operation + ",\"Request_Type\":0,\"Value\":{\"channel\":0}}";
        String answer = new DeviceClient().callCustomFunc(node.getConnParams(), 0x10203,
                req.getBytes(StandardCharsets.UTF_8)).responseJson;
        return new JSONObject(answer).getJSONObject("Value");
    }

    public static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        AppFixture.waitFor(500, done);
    }
}
