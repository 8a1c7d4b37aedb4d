package utils;

import util.FileUtil;

/**
 * Paths used by the alarm-area screens.
 */
public class PathUtils {

    /** The channel thumbnail folder, ending with "/": the same folder as the device list's. */
    public static String getImageDir() {
        return FileUtil.getSnapshotDir();
    }
}
