package utils;

import android.content.Context;
import android.os.Build;

import util.AppUtils;

/**
 * Describes this phone to the cloud server.
 */
public class DeviceUtils {

    /** Maker, model, Android release and app version: "Google Pixel 7,Android 14,App 1.0.0". */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + ",Android " + Build.VERSION.RELEASE
                + ",App " + AppUtils.getVersionName(context);
    }
}
