package com.Player.web.response;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Stand-in for the vendor cloud SDK's signed-in user, kept in the app's SharedPreferences between
 * runs (setUserInfo(ctx, null) forgets it).
 */
public class UserInfo implements java.io.Serializable {
    private static final String FILE = "cloud_user_info";

    public String user_id;
    /** The account name: its e-mail, or its phone number. */
    public String full_name;
    public String access_token;
    /** A no-login (guest / hotspot) user of this phone only. */
    public boolean local_mode;
    /** The login reply's upload place, JSON {"oss_cfg":{"end_point","platform_id","bucket"}}; null in no-login mode. */
    public String auth;

    public static void setUserInfo(Context context, UserInfo info) {
        context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString("user", info == null ? null : new Gson().toJson(info)).apply();
    }

    /** The saved user, or null. */
    public static UserInfo getUserInfo(Context context) {
        String json = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("user", null);
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public boolean isLocalMode() {
        return local_mode;
    }

    public String getFullName() {
        return full_name;
    }

    public String getUserId() {
        return user_id;
    }

    public String getAccessToken() {
        return access_token;
    }
}
