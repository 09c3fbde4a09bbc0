// Stand-in for Firebase Auth's GoogleAuthProvider: a credential from the ID token that the Google
// Sign-In stand-in put in its account.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import standin.LocalAccount;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new AuthCredential(PROVIDER_ID, LocalAccount.fromToken(idToken != null ? idToken : accessToken), null);
    }
}
