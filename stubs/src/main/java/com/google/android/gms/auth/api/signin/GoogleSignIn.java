// Part of the stand-in for Google sign-in (play-services-auth; a run here has no Google Play
// services): the client for the stand-in account screen, and the account read from that screen's
// result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The account the user gave, or, when the screen was cancelled (no account), the cancelled status. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(GoogleAccountActivity.EXTRA_ID_TOKEN);
        if (idToken == null) return new Task<>(null, new ApiException(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        return new Task<>(new GoogleSignInAccount(idToken), null);
    }
}
