// Stand-in for Play services' GoogleSignInClient: its sign-in intent opens the stand-in activity
// StandInSignInActivity (declared in the app's manifest), which answers at once with the local
// account of setting signin.account / SIGNIN_ACCOUNT.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    @NonNull
    public Intent getSignInIntent() {
        return new Intent(context, StandInSignInActivity.class);
    }

    /** Nothing is cached between sign-ins here, so there is nothing to forget. */
    @NonNull
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
