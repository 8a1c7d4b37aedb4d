// Part of the stand-in for Google sign-in (play-services-auth; a run here has no Google Play
// services): a plain account screen in place of Google's. The user gives a Google e-mail address;
// OK returns RESULT_OK with an ID token naming it, Cancel (or Back) returns RESULT_CANCELED with no
// account. The ID token is NOT a signed JWT: it has a JWT's form with "alg":"none", an empty
// signature and the payload {"email": address}, so a server can read the address from it but cannot
// verify it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GoogleAccountActivity extends Activity {
    static final String EXTRA_ID_TOKEN = "googleIdToken";

    public EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sign in with Google");
        emailInput = new EditText(this);
        emailInput.setHint("Google e-mail address");
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> signIn(emailInput.getText().toString().trim()));
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(emailInput);
        layout.addView(ok);
        layout.addView(cancel);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }

    private void signIn(String email) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError("Enter a Google e-mail address");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_TOKEN, idToken(email)));
        finish();
    }

    private static String idToken(String email) {
        try {
            return part(new JSONObject().put("alg", "none")) + "." + part(new JSONObject().put("email", email)) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String part(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
