package util;

import java.io.File;

import storage.StorageUtils;

/**
 * The album folders. Snapshots are written under getPhotoDir() and recordings under
 * getVideoDir(), each in a sub-folder named after the camera; the album lists both.
 */
public class MediaDirs {

    /** The photo folder, ending with "/"; created if missing. */
    public static String getPhotoDir() {
        return dir("Photo");
    }

    /** The video folder, ending with "/"; created if missing. */
    public static String getVideoDir() {
        return dir("Video");
    }

    static String dir(String name) {
        File dir = new File(StorageUtils.getRootDir(AppEnv.getContext()), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
