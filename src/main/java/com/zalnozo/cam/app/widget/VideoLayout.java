package com.zalnozo.cam.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds a cloud-video player. The screens that fill it are not written yet, so it is
 * a plain container for now.
 */
public class VideoLayout extends FrameLayout {

    public VideoLayout(Context context) {
        super(context);
    }

    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
