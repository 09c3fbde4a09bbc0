// Stand-in for Firebase Realtime Database's DatabaseError: a code and a message, handed to
// onCancelled. The local database stand-in has no rules and no network, so it never cancels a
// listener itself; the public constructor lets a test make one.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {

    public static final int PERMISSION_DENIED = -3;
    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;

    public DatabaseError(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
