/*
 * Robolectric tests for two drawing views that turn synthetic touch drags into geometry: a
 * four-corner area and a set of selectable lines. Each view is first laid out at 800 by 600 so its
 * bounds exist. It is then fed down, move and up events through drag. The test reads the resulting
 * points back from the view or from the LineData objects it was handed.
 */
package com.zalnozo.cam.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawViewsTest {

    /**
     * Gives the view fixed bounds of 0..800 by 0..600 without a parent; the clamping assertion
     * below relies on these bounds, so changing them changes the expected (800, 600).
     */
    private static <V extends View> V sized(V view) {
        view.layout(0, 0, 800, 600);
        return view;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, meta state is 0, and there is a single
        // pointer at (x, y).
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        // The event goes back to the pool after dispatch, so the view must not keep a reference to
        // it.
        e.recycle();
    }

    /**
     * One gesture is a down at the start, a single move straight to the end and an up at the end,
     * with no intermediate points.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    @Test
    public void areaCornersAreDraggedAddedRestoredAndCleared() {
        DrawAreaView area = sized(new DrawAreaView(RuntimeEnvironment.getApplication()));
        area.setVertex(Arrays.asList(new PointF(100, 100), new PointF(700, 100), new PointF(700, 500), new PointF(100, 500)));

        drag(area, 105, 98, 200, 150);      // grabs the first corner
        drag(area, 400, 550, 400, 590);     // away from every corner: a fifth corner
        drag(area, 690, 510, 900, 900);     // a corner cannot leave the view
        List<PointF> v = area.getVertices();
        assertEquals(5, v.size());
        assertEquals(new PointF(200, 150), v.get(0));
        // The drag from (690, 510) picks the corner at (700, 500), and its target (900, 900) is
        // expected to be clamped to the laid-out size of 800 by 600.
        assertEquals(new PointF(800, 600), v.get(2));
        // The added corner is expected at the end of the list, at index 4, at the release point
        // rather than the press point.
        assertEquals(new PointF(400, 590), v.get(4));

        // restoreVertices is expected to bring back the four corners given to setVertex, dropping
        // both the moves and the added corner; resetVertices then empties the list.
        area.restoreVertices();
        assertEquals(new PointF(100, 100), area.getVertices().get(0));
        assertEquals(4, area.getVertices().size());
        area.resetVertices();
        assertTrue(area.getVertices().isEmpty());
    }

    @Test
    public void touchDrawsOnlyTheSelectedLine() {
        DrawLinesView view = sized(new DrawLinesView(RuntimeEnvironment.getApplication()));
        List<LineData> lines = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            LineData line = new LineData();
            line.index = i;
            lines.add(line);
        }
        view.setLines(lines);
        view.setSelectedNum(1);

        drag(view, 100, 100, 500, 300);
        assertTrue(lines.get(0).isNull());
        assertEquals(new PointF(100, 100), lines.get(1).start);
        assertEquals(new PointF(500, 300), lines.get(1).end);
        assertEquals(1, view.getSelectedDirection()); // a new line gets the first direction

        view.setSelectedDirection(2);
        drag(view, 300, 500, 302, 501);    // a mere tap keeps the line
        assertEquals(new PointF(500, 300), lines.get(1).end);
        drag(view, 495, 305, 600, 200);    // near an end: moves that end
        // The press at (495, 305) lies within a few pixels of the end at (500, 300), and the
        // direction set before the drag is expected to be stored on the line.
        assertEquals(new PointF(600, 200), lines.get(1).end);
        assertEquals(2, lines.get(1).direction);

        // Clearing unsets the selected line's points and resets the selected direction to 0.
        view.clearSelectedLine();
        assertNull(lines.get(1).start);
        assertEquals(0, view.getSelectedDirection());
    }
}
