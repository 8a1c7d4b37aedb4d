package util;

import android.content.Context;

/**
 * Holds the application context for helpers that are called without one. The Application sets
 * it in onCreate.
 */
public class AppEnv {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
