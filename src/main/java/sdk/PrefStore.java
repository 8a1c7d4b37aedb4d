package sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own small settings (update-check day, forced-update flag), kept in one
 * SharedPreferences file.
 */
public class PrefStore {
    static final String FILE = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every value (the "clear cache" setting). Written at once, as that caller then ends
     * the process.
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().commit();
    }
}
