package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zalnozo.cam.R;

import java.util.Locale;
import java.util.UUID;

import config.AppConfig;

/**
 * Facts about this install and its session that the account screens and the cloud client need.
 */
public class SessionUtils {
    /** The client type this Android app reports to the server. */
    static final int CLIENT_TYPE_ANDROID = 3;

    /** True when the UI language is Chinese. */
    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null && "zh".equals(locale.getLanguage());
    }

    /** True while a cloud session is held (a login gave a token that no logout cleared). */
    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(AppConfig.userToken);
    }

    public static int getClientType(Context context) {
        return CLIENT_TYPE_ANDROID;
    }

    /** A random id made at the first call and kept for the life of the install. */
    public static String getClientId(Context context) {
        SharedPreferences p = context.getApplicationContext().getSharedPreferences("client_info", Context.MODE_PRIVATE);
        String id = p.getString("clientId", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString("clientId", id).commit();
        }
        return id;
    }

    /** The app's version name, or "" when the package can't be read. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The text of the first-launch privacy consent. */
    public static String getPolicyContent(Context context) {
        return context.getString(R.string.config_policy_content, context.getString(R.string.app_nameprc0912_));
    }
}
