package com.zalnozo.cam.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The playback screen's time-range area: a plain container that the screen fills with its date
 * and time pickers.
 */
public class Prc0912TimePickerView extends LinearLayout {

    public Prc0912TimePickerView(Context context) {
        super(context);
    }

    public Prc0912TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
