package utils;

/**
 * Marker of an account session made by the login screen, which clears active before it makes a
 * new one.
 */
public class AccountSession {
    public static boolean active;
}
