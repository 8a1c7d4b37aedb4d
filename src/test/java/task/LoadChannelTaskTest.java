/*
 * Tests that LoadChannelTask expands a recorder node into one child node per channel and that
 * running the task twice does not duplicate them. A DevItemInfo with four channels is turned into
 * a node and placed in the application's node list. Each task run calls back through an
 * AtomicInteger. waitFor alternates idling the main looper with short sleeps until the expected
 * count is reached.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.Player.web.response.DevItemInfo;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.app.Prc0912MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LoadChannelTaskTest {

    @Test
    public void aRecorderGetsOneChannelNodePerChannelOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Prc0912MyApplication app = (Prc0912MyApplication) activity.getApplication();
        DevItemInfo info = new DevItemInfo();
        info.node_id = "7";
        info.parent_node_id = "0";
        info.node_type = 0;
        info.dev_id = "NVR1";
        info.dev_ch_num = 4;
        info.conn_params = DevItemInfo.toConnectParams("NVR1", "u1", "p", 4, 1, 3, 2, 0, "pk");
        Prc0912PlayNode dvr = Prc0912PlayNode.ChangeData(info);
        List<Prc0912PlayNode> list = new ArrayList<>();
        list.add(dvr);
        app.setNodeList(list);

        AtomicInteger loaded = new AtomicInteger();
        new LoadChannelTask(activity, dvr, loaded::incrementAndGet).execute();
        waitFor(() -> loaded.get() == 1);
        // The second run starts only after the first has finished, so a duplicate check inside it
        // sees the first run's children.
        new LoadChannelTask(activity, dvr, loaded::incrementAndGet).execute();
        waitFor(() -> loaded.get() == 2);

        // Children are looked up by the recorder's node_id, 7, and four are expected, one per
        // channel.
        List<Prc0912PlayNode> channels = app.getChildNodes("7");
        assertEquals(4, channels.size());
        // Looked up by 0, a single node is expected, the recorder, so the channels must not land
        // in that list.
        assertEquals(1, app.getChildNodes(0).size());
        Prc0912PlayNode third = channels.get(2);
        assertTrue(third.isCamera());
        // Channels are numbered from 0, so the third has channel number 2 and its connection
        // parameters carry DevChNo=2.
        assertEquals(2, third.getDev_ch_no());
        assertTrue(third.getConnParams().contains("DevChNo=2"));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds with a 10 ms sleep each, about three seconds plus idling time, before
        // the assertion reports a timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
