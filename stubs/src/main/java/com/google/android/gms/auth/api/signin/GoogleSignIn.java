// Part of the stand-in for Google sign-in (play-services-auth, not available here): the client for
// the stand-in account screen, and the account read from that screen's result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    /** The status of a sign-in the user cancelled (Google's SIGN_IN_CANCELLED). */
    public static final int SIGN_IN_CANCELLED = 12501;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The account the user gave, or, when the screen was cancelled (no account), the cancelled status. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(GoogleAccountActivity.EXTRA_ID_TOKEN);
        if (idToken == null) return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        return new Task<>(new GoogleSignInAccount(idToken), null);
    }
}
