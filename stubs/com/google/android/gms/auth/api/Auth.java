// Stand-in for Play services' Auth entry point: only Auth.GoogleSignInApi, which reads the result
// of the Google Sign-In stand-in's activity.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi.Impl();

    private Auth() {
    }
}
