// Stand-in for Firebase Realtime Database's snapshot (Google's backend can't be reached here; the
// database client isn't served): a copy of one node of the in-process tree, taken when it was delivered.
package com.google.firebase.database;

public final class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** A new HashMap (nested maps below) for a node with children, the plain value for a leaf, null for a missing node. */
    public Object getValue() {
        return FirebaseDatabase.copyOut(value);
    }
}
