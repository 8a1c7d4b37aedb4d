package permission;

import java.util.List;

/**
 * Receives the outcome of a runtime permission request made through the base activity's or base
 * fragment's checkPermissions. Every method does nothing unless overridden.
 */
public abstract class PermissionCallback {

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /** Some permissions were denied with "don't ask again": only the system settings can grant them. */
    public void onPermissionsNeverAskAgain(int requestCode, List<String> perms) {
    }

    /** The rationale is about to be shown before the request. */
    public void onPermissionsRationale(int requestCode, List<String> perms) {
    }

    /** The rationale dialog was closed without going on to the request. */
    public void onRationaleDismissed() {
    }

    /** Called last, after the granted and denied callbacks of one request. */
    public void onPermissionsComplete() {
    }
}
