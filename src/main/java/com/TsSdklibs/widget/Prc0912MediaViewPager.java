package com.TsSdklibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The album's photo/video pager. A zoomable photo inside a page can hand the pager a multi-touch
 * gesture whose pointer the pager no longer tracks; such an event is ignored instead of crashing.
 */
public class Prc0912MediaViewPager extends ViewPager {

    public Prc0912MediaViewPager(Context context) {
        super(context);
    }

    public Prc0912MediaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
