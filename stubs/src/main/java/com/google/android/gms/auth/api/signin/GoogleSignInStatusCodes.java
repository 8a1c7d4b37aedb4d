// Part of the stand-in for Google sign-in (play-services-auth; a run here has no Google Play
// services): the status codes of a sign-in that did not complete.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInStatusCodes {
    /** The status of a sign-in the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;
}
