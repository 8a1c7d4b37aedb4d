package utils;

/**
 * Process-wide app facts, set once at start-up (Prc0912LaunchActivity.initApplication).
 */
public class AppInfo {
    /** The app's display name. */
    public static String appName;
    /** Folder for device and app log files, ending with "/"; the same as StorageUtils.getLogDir. */
    public static String logDir;
}
