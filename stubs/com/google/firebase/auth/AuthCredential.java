// Stand-in for Firebase Auth's AuthCredential: the provider and the account a credential names
// (read from the stand-in sign-in token, or an email and password), from which the local
// FirebaseAuth makes or finds its user.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import standin.LocalAccount;

public class AuthCredential {

    final String provider;
    /** Null when the token was not one the sign-in stand-ins made. */
    final LocalAccount account;
    /** Only for the email provider. */
    final String password;

    AuthCredential(String provider, LocalAccount account, String password) {
        this.provider = provider;
        this.account = account;
        this.password = password;
    }

    @NonNull
    public String getProvider() {
        return provider;
    }

    @NonNull
    public String getSignInMethod() {
        return provider;
    }
}
