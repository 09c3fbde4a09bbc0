// Stand-in for the Google account chooser that Play services shows for Google Sign-In: it finishes
// at once with RESULT_OK and the local account of setting signin.account / SIGNIN_ACCOUNT
// ("email" or "email|Display Name") as an ID token in the result intent. Must be declared in the
// app's manifest.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standin.LocalAccount;

public class StandInSignInActivity extends Activity {

    public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.signin.ID_TOKEN";
    static final String PROVIDER_ID = "google.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String idToken = LocalAccount.fromSetting().toToken(PROVIDER_ID);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_TOKEN, idToken));
        finish();
    }
}
