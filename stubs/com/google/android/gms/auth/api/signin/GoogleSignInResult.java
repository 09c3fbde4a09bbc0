// Stand-in for Play services' GoogleSignInResult: the account the Google Sign-In stand-in's
// activity returned, or none with a failure status code.
package com.google.android.gms.auth.api.signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {

    private final GoogleSignInAccount account;
    private final Status status;

    GoogleSignInResult(GoogleSignInAccount account, int statusCode) {
        this.account = account;
        this.status = new Status(statusCode);
    }

    @Nullable
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public Status getStatus() {
        return status;
    }
}
