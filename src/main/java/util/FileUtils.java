package util;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers for the album.
 */
public class FileUtils {

    /** Deletes the file; true only when it existed and is gone. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
