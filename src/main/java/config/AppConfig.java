package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnozo.cam.R;

/**
 * The app's global state: the saved login session, the chosen server (country) and the local
 * settings. All static; init/initData load it from SharedPreferences at start-up, the save
 * methods write it back.
 */
public class AppConfig {
    static final String FILE = "app_config";

    /** Play mode handed to the play layout for a live (video call) view. */
    public static final int PLAY_TYPE = 0;

    // Saved session (initData / saveLoginInfo / clearSession)
    /** The last account that logged in; prefills the login screen. */
    public static String loginAccount = "";
    /** The current account's password, checked locally before modify-password and unregister. */
    public static String password = "";
    public static String savedUserId = "";
    public static String userToken = "";
    /** Log in with the saved session at the next start. */
    public static boolean autoLogin;
    /** 0 phone, 1 third party, 2 account. */
    public static int loginType;

    // Server choice (init / saveServer)
    /** Label of the server button: the chosen country, or the default server's name. */
    public static String countryName = "";
    /** ISO code of the chosen country; empty until the user picks one. */
    public static String countryCode = "";
    /** "TM" makes the launch use ServerSettings.tmServerIp. */
    public static String serverMode = "";
    /** Shown on the about screen after the server addresses; set by the server lookup. */
    public static String serverLabel = "";
    public static String serverDetail = "";

    // Local settings (init / save)
    /** PTZ step length, 1 to 6. */
    public static int ptzLength = 3;
    public static boolean playFluent;
    public static boolean noDisturb;
    public static boolean alarmSound = true;
    public static boolean audioNoiseReduce;
    public static boolean playScale;
    public static boolean engineeringMode;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Loads the server choice and the local settings. */
    public static void init(Context context) {
        SharedPreferences p = prefs(context);
        countryName = p.getString("countryName", context.getString(R.string.config_default_server));
        countryCode = p.getString("countryCode", "");
        serverMode = p.getString("serverMode", "");
        ptzLength = Math.max(1, Math.min(6, p.getInt("ptzLength", 3)));
        playFluent = p.getBoolean("playFluent", false);
        noDisturb = p.getBoolean("noDisturb", false);
        alarmSound = p.getBoolean("alarmSound", true);
        audioNoiseReduce = p.getBoolean("audioNoiseReduce", false);
        playScale = p.getBoolean("playScale", false);
        engineeringMode = p.getBoolean("engineeringMode", false);
    }

    /** Loads the saved login session. */
    public static void initData(Context context) {
        SharedPreferences p = prefs(context);
        loginAccount = p.getString("loginAccount", "");
        password = p.getString("password", "");
        savedUserId = p.getString("userId", "");
        userToken = p.getString("userToken", "");
        autoLogin = p.getBoolean("autoLogin", false);
        loginType = p.getInt("loginType", 0);
    }

    /** Writes the local settings. */
    public static void save(Context context) {
        prefs(context).edit()
                .putInt("ptzLength", ptzLength)
                .putBoolean("playFluent", playFluent)
                .putBoolean("noDisturb", noDisturb)
                .putBoolean("alarmSound", alarmSound)
                .putBoolean("audioNoiseReduce", audioNoiseReduce)
                .putBoolean("playScale", playScale)
                .putBoolean("engineeringMode", engineeringMode)
                .apply();
    }

    /** Writes the session at once (a caller may end the process right after). */
    public static void saveLoginInfo(Context context) {
        prefs(context).edit()
                .putString("loginAccount", loginAccount)
                .putString("password", password)
                .putString("userId", savedUserId)
                .putString("userToken", userToken)
                .putBoolean("autoLogin", autoLogin)
                .putInt("loginType", loginType)
                .commit();
    }

    /** Logs out locally: drops the token, user id, password and auto-login; keeps the account name. */
    public static void clearSession(Context context) {
        userToken = "";
        savedUserId = "";
        password = "";
        autoLogin = false;
        saveLoginInfo(context);
    }

    /** Stores the chosen server: the country's display name and its ISO code. */
    public static void saveServer(Context context, String name, String code) {
        countryName = name == null ? "" : name;
        countryCode = code == null ? "" : code;
        prefs(context).edit()
                .putString("countryName", countryName)
                .putString("countryCode", countryCode)
                .apply();
    }

    /**
     * areaCode is the spinner prompt ("+86"). Digits only; 11 starting with 1 for +86, 8 for +852
     * and +853, otherwise 5 to 15 digits with the area code.
     */
    public static boolean isPhoneValid(String areaCode, String phone) {
        if (TextUtils.isEmpty(phone) || !phone.matches("[0-9]+")) {
            return false;
        }
        String cc = areaCode == null ? "" : areaCode.replace("+", "").trim();
        switch (cc) {
            case "86":
                return phone.matches("1[0-9]{10}");
            case "852":
            case "853":
                return phone.length() == 8;
            default:
                return phone.length() >= 5 && cc.length() + phone.length() <= 15;
        }
    }
}
