/*
 * Drives the trip-wire line screen. One line is dragged across the middle of the snapshot, given a
 * direction from a dialog list and saved, then the screen is reopened to show the line and clear
 * it. The saved Line.Coord array in the camera's operation 112 answer is checked for position,
 * direction and the unused slots. A second test checks that a snapshot stored for channel 10 gives
 * no background to channel 1.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.camera;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.hub;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.node;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.open;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.umid;
import static com.zalnozo.cam.app.ui.tsDevice.multiAlarm.StandInChannel.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.AppFixture;
import com.zalnozo.cam.app.widget.LineData;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AcDrawLinesTest {

    /**
     * Sends a down at the start point, one move to the end point and an up there, with event times
     * of 0, 10 and 20 ms.
     */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void aLineDrawnOnTheSnapshotIsSavedWithItsDirectionAndShownAgain() throws Exception {
        Prc0912PlayNode node = node(umid());
        AcDrawAreaTest.snapshot(node);
        AcDrawLines a = open(hub(node), R.id.ll_trip_wire_lines, AcDrawLines.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(a.backgroundImage.getDrawable());
        // The screen holds four line slots before anything is drawn, and the saved Coord array
        // also has four entries.
        assertEquals(4, a.drawLinesView.getLines().size());
        int w = a.drawLinesView.getWidth(), h = a.drawLinesView.getHeight();
        // A horizontal line at half height from 1/8 to 7/8 of the width. The save turns it into
        // StartX 1024 and EndX 7168 on a 0 to 8192 scale.
        drag(a.drawLinesView, w / 8f, h / 2f, w * 7 / 8f, h / 2f);
        AppFixture.click(a.findViewById(R.id.prc0912_btn_direction));
        ListView directions = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Picks the second entry of the direction list (position 1), which is saved as Direction
        // 2.
        directions.performItemClick(directions.getAdapter().getView(1, null, directions), 1, 1);
        a.findViewById(R.id.prc0912_btn_save).performClick();
        waitFor(a::isFinishing);
        JSONArray coord = camera(node, 112).getJSONObject("TripWire").getJSONObject("PicFrame")
                .getJSONObject("Line").getJSONArray("Coord");
        assertEquals(4, coord.length());
        assertEquals(1024, coord.getJSONObject(0).getInt("StartX"), 2);
        assertEquals(7168, coord.getJSONObject(0).getInt("EndX"), 2);
        assertEquals(2, coord.getJSONObject(0).getInt("Direction"));
        // Slots that were not drawn are still saved, with zero coordinates and their own Index.
        assertEquals(0, coord.getJSONObject(1).getInt("EndX"));
        assertEquals(1, coord.getJSONObject(1).getInt("Index"));

        AcDrawLines again = open(hub(node), R.id.ll_trip_wire_lines, AcDrawLines.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        LineData first = again.drawLinesView.getLines().get(0);
        // EndX 7168 is mapped back to about 7/8 of the view width, within one pixel.
        assertEquals(w * 7 / 8f, first.end.x, 1);
        assertTrue(again.drawLinesView.getLines().get(1).isNull());
        AppFixture.click(again.findViewById(R.id.prc0912_btn_restore));
        assertTrue(again.drawLinesView.getLines().get(0).isNull());
    }

    @Test
    public void channelOneDoesNotTakeTheSnapshotOfChannelTen() throws Exception {
        Prc0912PlayNode node = node(umid());
        // The snapshot file is written while the node is channel 10, and the screen is then opened
        // as channel 1.
        node.dev_ch_no = 10;
        AcDrawAreaTest.snapshot(node);
        node.dev_ch_no = 1;
        AcDrawLines a = open(hub(node), R.id.ll_trip_wire_lines, AcDrawLines.class);
        // No file carries channel 1 in its name, so no background is set.
        assertNull(a.backgroundImage.getDrawable());
    }
}
