/*
 * vertices is the shape being edited and loadedVertices is the saved shape. Points move between
 * them only through copy, which makes new PointF objects, so dragging never changes the saved
 * shape or a caller's list. An ACTION_DOWN sets dragIndex, and the moves after it use that index
 * until the touch ends.
 */
package com.zalnozo.cam.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a polygon area over the picture behind it, in view pixels. A touch near a corner drags
 * that corner; a touch elsewhere adds a corner at the end of the polygon and drags it.
 * restoreVertices brings back the shape last given to setVertex; resetVertices clears the shape.
 */
public class DrawAreaView extends View {
    /**
     * These are the current corners in drawing order. Drags change these PointF objects in place.
     */
    private final List<PointF> vertices = new ArrayList<>();
    /**
     * This is a deep copy of the last list given to setVertex, and only restoreVertices reads it.
     */
    private final List<PointF> loadedVertices = new ArrayList<>();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * This is 24 dp in pixels. It is the pick distance for a corner, and a third of it is the
     * radius of each drawn corner dot.
     */
    private final float touchRadius;
    /**
     * A value of -1 means no corner is being dragged. Any other value is an index into vertices.
     */
    private int dragIndex = -1;

    public DrawAreaView(Context context) {
        this(context, null);
    }

    public DrawAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(60, 255, 64, 64));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.RED);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(Color.YELLOW);
    }

    /** Shows these corners and keeps them as the shape restoreVertices brings back. */
    public void setVertex(List<PointF> points) {
        // Clearing first means a second call replaces the saved shape instead of adding to it.
        loadedVertices.clear();
        copy(points, loadedVertices);
        restoreVertices();
    }

    public void restoreVertices() {
        vertices.clear();
        copy(loadedVertices, vertices);
        // The list was just rebuilt, so an old index could point at the wrong corner or past the
        // end. With -1, later moves in the same touch are ignored.
        dragIndex = -1;
        invalidate();
    }

    public void resetVertices() {
        vertices.clear();
        dragIndex = -1;
        invalidate();
    }

    /** The corners in drawing order, as copies. */
    public List<PointF> getVertices() {
        List<PointF> result = new ArrayList<>();
        copy(vertices, result);
        return result;
    }

    /**
     * This appends copies to the end of the target and leaves its existing entries in place, which
     * is why callers clear the target first.
     */
    private static void copy(List<PointF> from, List<PointF> to) {
        for (PointF p : from) {
            to.add(new PointF(p.x, p.y));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is clamped to the view, so an x of -10 becomes 0 and no corner can be dragged
        // outside.
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        float y = Math.max(0, Math.min(event.getY(), getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When no corner is near, the new corner goes last, so the closed outline runs
                // from the old last corner through it and back to the first.
                dragIndex = nearestVertex(x, y);
                if (dragIndex < 0) {
                    vertices.add(new PointF(x, y));
                    dragIndex = vertices.size() - 1;
                }
                // This keeps a scrolling parent from taking over the gesture while a corner is
                // dragged.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    vertices.get(dragIndex).set(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int nearestVertex(float x, float y) {
        int best = -1;
        // Starting from touchRadius means only corners within it can win. Because the test uses
        // <=, a tie goes to the later corner. At density 2 (48 px), corners 30 px away are picked
        // and a corner 50 px away gives -1.
        float bestDistance = touchRadius;
        for (int i = 0; i < vertices.size(); i++) {
            float d = (float) Math.hypot(vertices.get(i).x - x, vertices.get(i).y - y);
            if (d <= bestDistance) {
                best = i;
                bestDistance = d;
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (vertices.isEmpty()) return;
        path.reset();
        path.moveTo(vertices.get(0).x, vertices.get(0).y);
        for (int i = 1; i < vertices.size(); i++) {
            path.lineTo(vertices.get(i).x, vertices.get(i).y);
        }
        path.close();
        // The outline is still stroked for one or two corners, but fewer than three enclose no
        // area, so the fill is skipped.
        if (vertices.size() > 2) canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, linePaint);
        for (PointF p : vertices) {
            canvas.drawCircle(p.x, p.y, touchRadius / 3, pointPaint);
        }
    }
}
