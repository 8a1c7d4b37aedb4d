package photo;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Reaches the zoom state of a PhotoView: getAttacher().reset() shows the whole picture again.
 */
public class PhotoViewHelper {
    private final PhotoView photoView;

    public PhotoViewHelper(PhotoView photoView) {
        this.photoView = photoView;
    }

    public Attacher getAttacher() {
        return new Attacher();
    }

    /** The view's zoom: scale and offset of the picture. */
    public class Attacher {
        /** Back to the unzoomed, centred picture. */
        public void reset() {
            photoView.setScaleX(1f);
            photoView.setScaleY(1f);
            photoView.setTranslationX(0f);
            photoView.setTranslationY(0f);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
