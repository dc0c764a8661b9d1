// Stand-in for Firebase Realtime Database's error (Google's backend can't be reached here; the
// database client isn't served): a plain message. The in-process tree never fails, so nothing raises it.
package com.google.firebase.database;

public final class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
