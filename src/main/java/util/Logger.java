package util;

import android.util.Log;

/**
 * One-line debug messages to Android's log under a single tag. Lines meant for the feedback log
 * file go through logging.AppLog instead.
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
