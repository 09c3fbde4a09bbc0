// Stand-in for Firebase Realtime Database's DatabaseException: what the database stand-in throws
// for a bad path or a value it cannot turn into JSON or back into the asked type.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
