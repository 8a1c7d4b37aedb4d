/*
 * Passes the result of a camera permission request to the play activity: a grant calls its
 * onCameraPermissionGranted, and a denial shows a message from a string resource through the
 * activity's static showMessage.
 */
package com.zalnozo.cam.app.ui.play;

import com.zalnozo.cam.R;

import java.util.List;


public class CameraPermissionCallback extends permission.PermissionCallback {

    private final Prc0912PlayActivity activity;

    public CameraPermissionCallback(Prc0912PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        activity.onCameraPermissionGranted();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Prc0912PlayActivity.showMessage(activity, activity.getString(R.string.permission_prc0912_camrea));
    }
}
