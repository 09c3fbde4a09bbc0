// Stand-in for Play services' GoogleSignIn: the client whose sign-in intent opens the stand-in
// activity (StandInSignInActivity), and the real GoogleSignInAccount read back from its result:
// the local account of setting signin.account / SIGNIN_ACCOUNT, with an ID token that the Firebase
// Auth stand-in's GoogleAuthProvider reads.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import standin.LocalAccount;

public final class GoogleSignIn {

    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    @NonNull
    public static GoogleSignInClient getClient(@NonNull Context context, @NonNull GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** The account of a result of the stand-in activity; fails with ApiException when it has none. */
    @NonNull
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        GoogleSignInAccount account = data == null ? null : accountFromIntent(data);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(account);
    }

    static GoogleSignInAccount accountFromIntent(Intent data) {
        String idToken = data.getStringExtra(StandInSignInActivity.EXTRA_ID_TOKEN);
        LocalAccount account = LocalAccount.fromToken(idToken);
        if (account == null) {
            return null;
        }
        String[] names = account.displayName == null ? new String[0] : account.displayName.split(" ", 2);
        try {
            // GoogleSignInAccount's own JSON form, read by its public static factory
            JSONObject json = new JSONObject()
                    .put("id", LocalAccount.numericId(StandInSignInActivity.PROVIDER_ID, account.email))
                    .put("tokenId", idToken)
                    .put("email", account.email)
                    .put("displayName", account.displayName)
                    .put("givenName", names.length > 0 ? names[0] : null)
                    .put("familyName", names.length > 1 ? names[1] : null)
                    .put("photoUrl", account.photoUrl)
                    .put("expirationTime", System.currentTimeMillis() / 1000 + 3600)
                    .put("obfuscatedIdentifier", LocalAccount.uid("obfuscated", account.email))
                    .put("grantedScopes", new JSONArray().put("openid").put("email").put("profile"));
            return GoogleSignInAccount.zaa(json.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
