// Part of the stand-in for Google sign-in (play-services-auth, not available here): the signed-in
// account, with the ID token GoogleAccountActivity made for it.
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
