package com.zalnozo.cam.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The device list's pull-to-refresh container: a plain SwipeRefreshLayout usable from layouts.
 */
public class Prc0912SimpleSwipeRefreshLayout extends SwipeRefreshLayout {

    public Prc0912SimpleSwipeRefreshLayout(Context context) {
        super(context);
    }

    public Prc0912SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
