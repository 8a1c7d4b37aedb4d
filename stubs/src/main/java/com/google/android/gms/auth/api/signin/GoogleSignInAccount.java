// Part of the stand-in for Google sign-in (play-services-auth; a run here has no Google Play
// services): the signed-in account, with the ID token GoogleAccountActivity made for it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
