package storage;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: the app-specific external folder when useExternal is set and
 * that storage is mounted, else the internal files folder. Neither needs a storage permission.
 */
public class StorageUtils {
    /** Set by the launch screen; true already, so every part uses one root from the start. */
    public static boolean useExternal = true;

    /** The storage root, without a trailing separator; it and its log folder are created. */
    public static String getRootDir(Context context) {
        File root = useExternal ? context.getExternalFilesDir(null) : null;
        if (root == null) {
            root = context.getFilesDir();
        }
        // AppInfo.logDir is this root plus "/DevLog/", and its writers open files there directly.
        new File(root, "DevLog").mkdirs();
        return root.getAbsolutePath();
    }

    /** The log folder, the same path as AppInfo.logDir: root + "/DevLog/". */
    public static String getLogDir(Context context) {
        return getRootDir(context) + "/DevLog/";
    }
}
