// Part of the stand-in for Google sign-in (play-services-auth; a run here has no Google Play
// services): its sign-in intent opens the stand-in account screen (GoogleAccountActivity).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, GoogleAccountActivity.class);
    }
}
