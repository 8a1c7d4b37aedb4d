/*
 * Adds no behaviour: both constructors pass straight to RelativeLayout, and the second is the one
 * layout inflation calls with XML attributes.
 */
package com.zalnozo.cam.app.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The app's RelativeLayout, as named in its layouts.
 */
public class BasePrc0912RelativeLayout extends RelativeLayout {

    public BasePrc0912RelativeLayout(Context context) {
        super(context);
    }

    public BasePrc0912RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
