// Stand-in for Firebase Auth's EmailAuthProvider: an email and password credential, checked by the
// local FirebaseAuth against the passwords linked to its users.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import standin.LocalAccount;

public class EmailAuthProvider {

    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String email, @NonNull String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return new AuthCredential(PROVIDER_ID, new LocalAccount(email, null, null), password);
    }
}
