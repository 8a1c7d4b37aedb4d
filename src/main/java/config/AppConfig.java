package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.UserInfo;
import com.TsSdklibs.base.mvp.MvpContract;
import com.google.gson.Gson;
import com.zalnozo.cam.R;

import api.ApiCallbacks;
import sdk.AppController;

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
    /** Where the session may upload files (object storage); null until a login gives it. */
    public static com.TsSdklibs.entity.AuthResponse authResponse;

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

    // ---- Account operations over the cloud client (sdk.AppController). The callbacks run on the
    // main thread with a message resource id, except resetPassword's failure: the server's code
    // (514 = wrong or expired verification code).

    /** The message for a cloud result code (ERROR_NO_SERVER when no server answered). */
    public static int messageOf(int code) {
        switch (code) {
            case AppController.BAD_REQUEST:
                return R.string.cloud_err_bad_request;
            case AppController.NOT_LOGGED_IN:
                return R.string.prc0912_note_login_again;
            case AppController.WRONG_PASSWORD:
                return R.string.password_prc0912_error;
            case AppController.NOT_FOUND:
                return R.string.cloud_err_not_found;
            case AppController.EXISTS:
                return R.string.cloud_err_exists;
            case AppController.WRONG_CODE:
                return R.string.validation_prc0912_error;
            default:
                return R.string.prc0912_con_server_fail;
        }
    }

    /** A reply with only a result: done runs and onSuccess(doneText) on 200, else onFailure. */
    private static Handler onReply(ApiCallbacks.ResultCallback<Integer, Integer> callback, boolean rawFailure,
                                   int doneText, Runnable done) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int code = msg.obj instanceof ResponseCommon ? ((ResponseCommon) msg.obj).h.e : msg.what;
                if (code == AppController.OK) {
                    if (done != null) done.run();
                    callback.onSuccess(doneText);
                } else {
                    callback.onFailure(rawFailure ? code : messageOf(code));
                }
            }
        };
    }

    /**
     * Password login of the login screen; areaCode is prefixed to a phone number when given.
     * remember: log in by itself at the next start. server is not used.
     */
    public static void login(Context context, int type, String account, String pwd, String areaCode, boolean remember,
                             String server, String pushToken, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        loginWith(context, type, account, pwd, areaCode, "", pushToken, remember, callback);
    }

    /** The auto-login at start: the saved account with its session token, else its password. */
    public static void login(Context context, int type, String account, String pwd, String userId, String token,
                             String server, String pushToken, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        loginWith(context, type, account, pwd, "", token, pushToken, autoLogin, callback);
    }

    private static void loginWith(Context context, int type, String account, String pwd, String areaCode, String token,
                              String pushToken, boolean remember, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        Context app = context.getApplicationContext();
        AppController controller = AppController.getInstance();
        controller.login(account, pwd, areaCode, token, type, pushToken, onReply(callback, false, R.string.cloud_logged_in, () -> {
            UserInfo user = controller.getUser();
            loginAccount = account;
            password = pwd;
            savedUserId = user.getUserId();
            userToken = user.getAccessToken();
            loginType = type;
            autoLogin = remember;
            saveLoginInfo(app);
            UserInfo.setUserInfo(app, user);
            authResponse = new Gson().fromJson(user.auth, com.TsSdklibs.entity.AuthResponse.class);
        }));
    }

    /**
     * The no-login session of guest and hotspot mode: devices are kept for this phone's user only.
     * It is not restored at the next start (remember is not used), nor saved as the account.
     */
    public static void localLogin(Context context, String user, String pwd, boolean remember, String pushToken,
                                  MvpContract.Callback<Boolean> callback) {
        Context app = context.getApplicationContext();
        AppController.getInstance().loginLocal(user, pwd, pushToken, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int code = msg.obj instanceof ResponseCommon ? ((ResponseCommon) msg.obj).h.e : msg.what;
                if (code == AppController.OK) {
                    UserInfo.setUserInfo(app, AppController.getInstance().getUser());
                    callback.onSuccess(true);
                } else {
                    callback.onFailure(messageOf(code));
                }
            }
        });
    }

    /**
     * The server lookup for the chosen country: the reply (msg.obj ResponseServer) goes on to
     * handler; on 200 the about screen's server label becomes the country code and service address.
     */
    public static void fetchServerInfo(Context context, Handler handler) {
        AppController.getInstance().requestServer(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ResponseServer res = msg.obj instanceof ResponseServer ? (ResponseServer) msg.obj : null;
                if (res != null && res.h != null && res.h.e == AppController.OK) {
                    serverLabel = countryCode;
                    serverDetail = res.b.pay_ip + ":" + res.b.pay_port;
                }
                handler.sendMessage(handler.obtainMessage(msg.what, msg.obj));
            }
        });
    }

    /** Country names are listed as the phone's Locale names them; the server regions use the same names. */
    public static String translateCountry(String name) {
        return name == null ? "" : name.trim();
    }

    /** A code to the e-mail address (type 1 to register, 2 to reset the password: the same code). */
    public static void sendVerificationCode(Context context, int type, String email, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        AppController.getInstance().sendVerifyCode(email, onReply(callback, false, R.string.cloud_code_sent, null));
    }

    /** A code by SMS to areaCode + phone (type 2 to register, 1 to reset the password: the same code). */
    public static void getPhoneVerCode(int type, String phone, String areaCode, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        AppController.getInstance().sendVerifyCode(areaCode + phone, onReply(callback, false, R.string.cloud_code_sent, null));
    }

    public static void registerByEmail(String email, String pwd, String code, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        AppController.getInstance().register(email, "", "", pwd, code, onReply(callback, false, R.string.cloud_registered, null));
    }

    public static void registerByPhone(String areaCode, String phone, String pwd, String code, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        AppController.getInstance().register("", areaCode, phone, pwd, code, onReply(callback, false, R.string.cloud_registered, null));
    }

    /**
     * A new password for the account (e-mail, or area code + phone) with the code sent to it; type 2
     * by e-mail, 1 by phone. Fails with the server's code.
     */
    public static void resetPassword(String account, String code, String pwd, int type, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        AppController.getInstance().resetPassword(account, code, pwd, onReply(callback, true, R.string.cloud_password_reset, null));
    }

    /** Changes the logged-in account's password; the caller keeps the new one. */
    public static void modifyPwd(String oldPwd, String newPwd, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        AppController.getInstance().modifyPassword(oldPwd, newPwd, onReply(callback, false, R.string.cloud_password_changed, null));
    }

    /** Deletes the logged-in account at the server; the saved session stays until a login replaces it. */
    public static void unregister(Context context, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        AppController.getInstance().unregister(onReply(callback, false, R.string.cloud_account_deleted, null));
    }
}
