package logging;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import storage.StorageUtils;
import utils.AppInfo;

/**
 * The app log. Each line goes to Android's log and is appended to the day's file in the log
 * folder utils.AppInfo.logDir; the feedback screen zips that folder and sends it.
 */
public class AppLog {

    private static final String FILE_PREFIX = "app_";
    private static final String FILE_SUFFIX = ".log";

    /**
     * Makes sure there is a log folder. When AppInfo.logDir has not been set yet, it is set to
     * StorageUtils.getLogDir, so every reader agrees.
     */
    public static synchronized void init(Context context) {
        if (AppInfo.logDir == null || AppInfo.logDir.isEmpty()) {
            AppInfo.logDir = StorageUtils.getLogDir(context.getApplicationContext());
        }
        File dir = new File(AppInfo.logDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w("AppLog", "cannot create log folder " + dir);
        }
    }

    /** The current (today's) log file, or "" while no log folder is known. */
    public static String getLogPath() {
        String dir = AppInfo.logDir;
        if (dir == null || dir.isEmpty()) {
            return "";
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return new File(dir, FILE_PREFIX + day + FILE_SUFFIX).getPath();
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        append("I", tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        append("I", tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        append("W", tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        append("D", tag, msg);
    }

    // Lines from many threads go one at a time; a write failure is reported only to Android's log.
    private static synchronized void append(String level, String tag, String msg) {
        String path = getLogPath();
        if (path.isEmpty()) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + System.lineSeparator());
        } catch (IOException e) {
            Log.w("AppLog", "cannot write " + path, e);
        }
    }
}
