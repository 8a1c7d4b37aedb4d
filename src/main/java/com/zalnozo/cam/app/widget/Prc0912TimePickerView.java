package com.zalnozo.cam.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The playback screen's time-range area. The screen that fills it is not written yet, so it is a
 * plain container for now.
 */
public class Prc0912TimePickerView extends LinearLayout {

    public Prc0912TimePickerView(Context context) {
        super(context);
    }

    public Prc0912TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
