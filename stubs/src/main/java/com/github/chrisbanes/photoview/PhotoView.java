// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView library, not served here): the
// app only loads pictures into it and listens for clicks, so it is a plain ImageView that fits
// the whole picture into the view.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows a whole photo.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
