// Stand-in for the Facebook SDK's FacebookSdk: the application context, taken from the Firebase
// stand-in's FirebaseApp (which the app initialises first) unless sdkInitialize was called.
package com.facebook;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        if (applicationContext != null) {
            return applicationContext;
        }
        Context context = FirebaseApp.contextOrNull();
        if (context == null) {
            throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return context;
    }
}
