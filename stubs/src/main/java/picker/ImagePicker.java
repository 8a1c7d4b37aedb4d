// Stand-in for the image-selector library's ImagePicker (not served here), in the package the app
// imports it from. It opens the system picture picker through ImagePickerActivity, which returns
// the chosen pictures as file paths under the extra "select_result".
package picker;

import android.app.Activity;
import android.content.Intent;

/**
 * Builder for one picture pick: start(activity, requestCode) opens the picker, and the activity
 * gets onActivityResult(requestCode, RESULT_OK, data) with data's string list "select_result"
 * (paths of local copies of the pictures), or RESULT_CANCELED with no data.
 */
public class ImagePicker {

    private boolean showCamera;
    private boolean single;
    private boolean preview;

    public static ImagePicker create() {
        return new ImagePicker();
    }

    /** Offers taking a new photo with the camera beside picking a stored picture. */
    public ImagePicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /** One picture only; otherwise several may be picked. */
    public ImagePicker setSingle(boolean single) {
        this.single = single;
        return this;
    }

    /** Shows the picked pictures for a confirmation before they are returned. */
    public ImagePicker setPreview(boolean preview) {
        this.preview = preview;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(ImagePickerActivity.EXTRA_SINGLE, single)
                .putExtra(ImagePickerActivity.EXTRA_PREVIEW, preview);
        activity.startActivityForResult(intent, requestCode);
    }
}
