// Stand-in for Firebase Auth's FacebookAuthProvider: a credential from the access token that the
// Facebook Login stand-in handed out.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import standin.LocalAccount;

public class FacebookAuthProvider {

    public static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String accessToken) {
        return new AuthCredential(PROVIDER_ID, LocalAccount.fromToken(accessToken), null);
    }
}
