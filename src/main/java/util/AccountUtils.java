package util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;

import com.zalnozo.cam.R;

import java.util.Locale;

import config.AppConfig;

/**
 * Input rules of the account and network screens, and the phone area code of the user's country.
 */
public class AccountUtils {
    /** Used when the country is unknown or not in the table. */
    static final String DEFAULT_AREA_CODE = "86";

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** A dotted IPv4 address (also a netmask): four numbers 0 to 255. */
    public static boolean isIpAddress(String ip) {
        if (TextUtils.isEmpty(ip) || !ip.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return false;
        }
        for (String part : ip.split("\\.")) {
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * The calling code (digits, no "+") of the chosen server country, else of the SIM's country,
     * else of the phone's locale.
     */
    public static String getAreaCode(Context context) {
        String country = AppConfig.countryCode;
        if (TextUtils.isEmpty(country)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            country = tm == null ? null : tm.getSimCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(country)) {
            return DEFAULT_AREA_CODE;
        }
        String prefix = country.toUpperCase(Locale.US) + ",";
        for (String item : context.getResources().getStringArray(R.array.config_country_calling_codes)) {
            if (item.startsWith(prefix)) {
                return item.substring(prefix.length());
            }
        }
        return DEFAULT_AREA_CODE;
    }
}
