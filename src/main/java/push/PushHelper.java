package push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import config.PushConfig;
import sdk.AppController;

/**
 * Alarm push: the push service's token of this install (config.PushConfig, set by
 * FcmMessageService.onNewToken) and its registration with the logged-in cloud account.
 */
public class PushHelper {
    static final String FILE = "push";

    /** The push service gives a token only when it changes: the last one is kept between runs. */
    public static void init(Application app) {
        if (TextUtils.isEmpty(PushConfig.token)) {
            PushConfig.token = app.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("token", null);
        }
    }

    public static String getToken() {
        return PushConfig.token;
    }

    /** After a login: the account's alarms go to this install's token from now on. */
    public static void register(Activity activity) {
        String token = getToken();
        if (TextUtils.isEmpty(token)) return;
        activity.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("token", token).apply();
        AppController.getInstance().registerPushToken(token);
    }
}
