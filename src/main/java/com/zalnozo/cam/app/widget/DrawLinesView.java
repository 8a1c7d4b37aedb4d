package com.zalnozo.cam.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the trip-wire lines over the picture behind it, in view pixels. Touch edits the selected
 * line only: a touch near one of its ends drags that end, a touch elsewhere draws the line anew
 * from the touch point. Each line shows its number and an arrow on the side its direction
 * names (1: left of start-to-end, 2: right, other values: both).
 */
public class DrawLinesView extends View {
    private List<LineData> lines = new ArrayList<>();
    private int selectedNum;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private final float minLength;
    /** The end being dragged: the start or end point of the selected line, or null. */
    private PointF dragPoint;
    /** The selected line as it was before the current touch, to undo a mere tap. */
    private PointF oldStart, oldEnd;

    public DrawLinesView(Context context) {
        this(context, null);
    }

    public DrawLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minLength = 16 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.WHITE);
        selectedPaint.set(linePaint);
        selectedPaint.setColor(Color.RED);
        textPaint.setColor(Color.YELLOW);
        textPaint.setTextSize(14 * density);
    }

    /** The lines to show and edit; the list itself is edited in place. */
    public void setLines(List<LineData> lines) {
        this.lines = lines != null ? lines : new ArrayList<>();
        invalidate();
    }

    public List<LineData> getLines() {
        return lines;
    }

    /** Chooses the line (0-based) that touch and the direction calls act on. */
    public void setSelectedNum(int num) {
        selectedNum = num;
        invalidate();
    }

    public void setSelectedDirection(int direction) {
        LineData line = selected();
        if (line != null) {
            line.direction = direction;
            invalidate();
        }
    }

    /** The selected line's direction, 0 when there is none. */
    public int getSelectedDirection() {
        LineData line = selected();
        return line != null ? line.direction : 0;
    }

    public void clearSelectedLine() {
        LineData line = selected();
        if (line != null) {
            line.start = null;
            line.end = null;
            line.direction = 0;
            invalidate();
        }
    }

    /** Clears every line and selects the first. */
    public void resetLines() {
        for (LineData line : lines) {
            line.start = null;
            line.end = null;
            line.direction = 0;
        }
        selectedNum = 0;
        invalidate();
    }

    private LineData selected() {
        return selectedNum >= 0 && selectedNum < lines.size() ? lines.get(selectedNum) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LineData line = selected();
        if (line == null) return super.onTouchEvent(event);
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        float y = Math.max(0, Math.min(event.getY(), getHeight()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                oldStart = line.start;
                oldEnd = line.end;
                if (!line.isNull() && Math.hypot(line.start.x - x, line.start.y - y) <= touchRadius) {
                    line.start = new PointF(x, y);
                    dragPoint = line.start;
                } else if (!line.isNull() && Math.hypot(line.end.x - x, line.end.y - y) <= touchRadius) {
                    line.end = new PointF(x, y);
                    dragPoint = line.end;
                } else {
                    line.start = new PointF(x, y);
                    line.end = new PointF(x, y);
                    dragPoint = line.end;
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragPoint != null) {
                    dragPoint.set(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragPoint != null) {
                    if (Math.hypot(line.end.x - line.start.x, line.end.y - line.start.y) < minLength) {
                        line.start = oldStart;
                        line.end = oldEnd;
                    } else if (line.direction <= 0) {
                        line.direction = 1;
                    }
                    dragPoint = null;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < lines.size(); i++) {
            LineData line = lines.get(i);
            if (line == null || line.isNull()) continue;
            Paint paint = i == selectedNum ? selectedPaint : linePaint;
            canvas.drawLine(line.start.x, line.start.y, line.end.x, line.end.y, paint);
            float mx = (line.start.x + line.end.x) / 2, my = (line.start.y + line.end.y) / 2;
            canvas.drawText(String.valueOf(line.index + 1), line.start.x, line.start.y, textPaint);
            float dx = line.end.x - line.start.x, dy = line.end.y - line.start.y;
            float len = (float) Math.hypot(dx, dy);
            if (len == 0) continue;
            // unit normal pointing left of start-to-end
            float nx = dy / len, ny = -dx / len;
            if (line.direction != 2) drawArrow(canvas, mx, my, nx, ny, paint);
            if (line.direction != 1) drawArrow(canvas, mx, my, -nx, -ny, paint);
        }
    }

    private void drawArrow(Canvas canvas, float x, float y, float nx, float ny, Paint paint) {
        float size = touchRadius;
        float tx = x + nx * size, ty = y + ny * size;
        canvas.drawLine(x, y, tx, ty, paint);
        float head = size / 3;
        // two short strokes back from the tip, at +-45 degrees
        canvas.drawLine(tx, ty, tx - (nx - ny) * head, ty - (ny + nx) * head, paint);
        canvas.drawLine(tx, ty, tx - (nx + ny) * head, ty - (ny - nx) * head, paint);
    }
}
