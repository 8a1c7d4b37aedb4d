// Stand-in for androidx.camera.view.PreviewView (CameraX, served only in releases far newer than
// this build's androidx). There is no camera in this build: the view is an empty dark frame where
// the phone camera's picture would show.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The area that shows the phone camera's preview.
 */
public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
