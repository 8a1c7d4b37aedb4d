package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.camera;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.hub;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.node;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.open;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.umid;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import utils.PathUtils;

@RunWith(RobolectricTestRunner.class)
public class AcDrawAreaTest {

    /**
     * Writes a blank 64 by 36 PNG as umid_channel.png, in a folder named by the parent node id
     * under the image directory. The channel number in the file name keeps one channel's snapshot
     * apart from another's, which AcDrawLinesTest checks.
     */
    static void snapshot(Prc0912PlayNode node) throws Exception {
        File dir = new File(PathUtils.getImageDir() + node.node.dwParentNodeId);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, node.getUmid() + "_" + node.getDev_ch_no() + ".png"))) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A down and an up at the same point, both with times of zero. Each such tap adds one vertex,
     * so the four taps below give the four corners counted later.
     */
    static void tap(View v, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void anAreaDrawnOnTheSnapshotIsSavedAndShownAgain() throws Exception {
        Prc0912PlayNode node = node(umid());
        snapshot(node);
        AcDrawArea a = open(hub(node), R.id.ll_trip_wire_area, AcDrawArea.class);
        // Runs main-looper work that is due within 200 ms; the background and the view's size are
        // read right after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(a.backgroundImage.getDrawable());
        int w = a.drawAreaView.getWidth(), h = a.drawAreaView.getHeight();
        // The corners go clockwise from the top-left, at one quarter and three quarters along each
        // side.
        float[][] corners = {{w / 4f, h / 4f}, {w * 3 / 4f, h / 4f}, {w * 3 / 4f, h * 3 / 4f}, {w / 4f, h * 3 / 4f}};
        for (float[] c : corners) {
            tap(a.drawAreaView, c[0], c[1]);
        }
        a.findViewById(R.id.prc0912_btn_save).performClick();
        waitFor(a::isFinishing);
        JSONObject area = camera(node, 112).getJSONObject("TripWire").getJSONObject("PicFrame").getJSONObject("Area");
        assertEquals(4, area.getInt("Count"));
        JSONArray third = area.getJSONArray("Coord").getJSONArray(2);
        // The third corner is at 3/4 of both width and height and is saved as 6144 within 2, so
        // the saved scale puts a full side at 8192 (6144 / 0.75).
        assertEquals(6144, third.getInt(0), 2);
        assertEquals(6144, third.getInt(1), 2);

        AcDrawArea again = open(hub(node), R.id.ll_trip_wire_area, AcDrawArea.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The reopened screen maps 6144 back to about w*3/4 pixels, within one pixel.
        assertEquals(4, again.drawAreaView.getVertices().size());
        assertEquals(w * 3 / 4f, again.drawAreaView.getVertices().get(2).x, 1);
        again.findViewById(R.id.prc0912_btn_restore).performClick();
        assertEquals(0, again.drawAreaView.getVertices().size());
        // Runs the work that was posted by the click, so the next button accepts its click.
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.prc0912_btn_restore1).performClick();
        assertEquals(4, again.drawAreaView.getVertices().size());
    }
}
