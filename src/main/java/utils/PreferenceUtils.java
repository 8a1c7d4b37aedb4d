package utils;

import android.content.Context;

/**
 * Remembers the last user that signed in on each server.
 */
public class PreferenceUtils {
    static final String FILE = "last_user";

    /** Stores user as the last user of serverAddress (key "lastUser_" + address). */
    public static void saveLastUser(Context context, String serverAddress, String user) {
        context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)
                .edit().putString("lastUser_" + serverAddress, user).apply();
    }
}
