// Stand-in for Firebase's FirebaseApp: there is no Firebase project here, so it only keeps the
// application context that the other Firebase stand-ins (Auth, Remote Config, Storage) use.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Makes the default app from {@code context}; a later call with another context replaces it. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The context of the default app, or null before {@link #initializeApp}: for the stand-ins. */
    public static synchronized Context contextOrNull() {
        return instance == null ? null : instance.applicationContext;
    }

    /** The app's string resource {@code name}, or null when there is no context or no such string. */
    public static String stringResourceOrNull(String name) {
        Context context = contextOrNull();
        if (context == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
