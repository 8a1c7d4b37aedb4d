package com.zalnozo.cam.app.widget;

import android.graphics.PointF;

/**
 * One trip-wire line in view pixels: its slot index, its crossing direction (1-based, 0 = none)
 * and its two ends. A slot with a missing end has no line.
 */
public class LineData {
    public int index;
    public int direction;
    public PointF start;
    public PointF end;

    public boolean isNull() {
        return start == null || end == null;
    }
}
