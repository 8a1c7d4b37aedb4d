/*
 * Adds no behaviour: both constructors pass straight to AppCompatTextView, and the second is the
 * one layout inflation calls with XML attributes.
 */
package com.zalnozo.cam.app.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's TextView, as named in its layouts.
 */
public class BasePrc0912TextView extends AppCompatTextView {

    public BasePrc0912TextView(Context context) {
        super(context);
    }

    public BasePrc0912TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
