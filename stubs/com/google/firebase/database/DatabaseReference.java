// Stand-in for Firebase Realtime Database's reference (Google's backend can't be reached here; the
// database client isn't served): a path into the in-process tree kept by FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseReference {
    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = List.copyOf(path);
    }

    /** Splits "a/b/c" into its names, ignoring empty ones, so "" and "/" mean the root. */
    static List<String> split(String path) {
        List<String> names = new ArrayList<>();
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }

    /** Stores value here (a Map becomes child nodes, null removes the node) and notifies related listeners. */
    public void setValue(Object value) {
        FirebaseDatabase.write(path, value);
    }

    /** Delivers this node's current value, then each later change, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.listen(path, listener);
        return listener;
    }
}
