// Stand-in for Firebase Realtime Database's error (Google's backend can't be reached here; the
// database client isn't served). The in-process tree never fails, so nothing raises it.
package com.google.firebase.database;

public final class DatabaseError {
}
