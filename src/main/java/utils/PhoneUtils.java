package utils;

/**
 * Tells phone numbers from other account names, to add the country code before sharing.
 */
public class PhoneUtils {

    /** A mainland China mobile number: 11 digits, "1" then 3-9. */
    public static boolean isMainlandPhone(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /** A Hong Kong mobile number: 8 digits starting with 4-9 (landlines start with 2 or 3). */
    public static boolean isHongKongPhone(String number) {
        return number != null && number.matches("[4-9]\\d{7}");
    }
}
