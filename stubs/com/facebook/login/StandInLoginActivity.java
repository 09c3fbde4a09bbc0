// Stand-in for the Facebook login screen: it finishes at once with RESULT_OK and an access token
// for the local account of setting signin.account / SIGNIN_ACCOUNT ("email" or
// "email|Display Name") in the result intent. Must be declared in the app's manifest.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standin.LocalAccount;

public class StandInLoginActivity extends Activity {

    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.login.ACCESS_TOKEN";
    static final String PROVIDER_ID = "facebook.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = LocalAccount.fromSetting().toToken(PROVIDER_ID);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCESS_TOKEN, token));
        finish();
    }
}
