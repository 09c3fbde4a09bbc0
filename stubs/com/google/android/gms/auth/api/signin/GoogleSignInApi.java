// Stand-in for Play services' GoogleSignInApi: reads the result intent of the Google Sign-In
// stand-in's activity (StandInSignInActivity).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface GoogleSignInApi {

    @Nullable
    GoogleSignInResult getSignInResultFromIntent(Intent data);

    /** The one implementation, behind Auth.GoogleSignInApi. */
    final class Impl implements GoogleSignInApi {
        @Nullable
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return null;
            }
            GoogleSignInAccount account = GoogleSignIn.accountFromIntent(data);
            return new GoogleSignInResult(account, account != null ? 0 : GoogleSignIn.SIGN_IN_CANCELLED);
        }
    }
}
