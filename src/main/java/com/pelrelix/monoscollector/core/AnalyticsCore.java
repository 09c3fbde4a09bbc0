/*
 * Lazily created single instance that keeps the context from the first getInstance call; later
 * calls return that instance and ignore their context argument.
 */
package com.pelrelix.monoscollector.core;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsCore {

    private static AnalyticsCore instance;
    private Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static AnalyticsCore getInstance(Context context) {
        if (instance == null){
            instance = new AnalyticsCore(context);
        }

        return instance;
    }

    private AnalyticsCore(Context context){
        mContext = context;
    }
}
