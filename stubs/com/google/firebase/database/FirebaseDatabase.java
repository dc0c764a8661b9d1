// Stand-in for Firebase Realtime Database (Google's backend can't be reached here; its client isn't
// served): one in-process tree shared by every reference, which a try or a test fills as the admin
// would, through DatabaseReference.setValue. Listeners get copies of their node on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final Object LOCK = new Object();
    /** The whole database: a Map of child name to node for a node with children, else a leaf value; null when empty. */
    private static Object root;
    private static final List<Registration> REGISTRATIONS = new ArrayList<>();

    private record Registration(List<String> path, ValueEventListener listener) {
    }

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(List.of());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(DatabaseReference.split(path));
    }

    static void listen(List<String> path, ValueEventListener listener) {
        synchronized (LOCK) {
            REGISTRATIONS.add(new Registration(path, listener));
            deliver(path, listener);
        }
    }

    static void write(List<String> path, Object value) {
        synchronized (LOCK) {
            root = with(root, path, 0, copyIn(value));
            for (Registration r : REGISTRATIONS) {
                if (startsWith(r.path, path) || startsWith(path, r.path)) {
                    deliver(r.path, r.listener);
                }
            }
        }
    }

    /** Copies the node at path now and posts it to the listener on the main thread. Called holding LOCK. */
    private static void deliver(List<String> path, ValueEventListener listener) {
        Object node = root;
        for (String name : path) {
            node = node instanceof Map<?, ?> children ? children.get(name) : null;
        }
        DataSnapshot snapshot = new DataSnapshot(copyOut(node));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    /** Returns node with value put at path[i..]; empty nodes are pruned (null). Maps are internal, so changed in place. */
    @SuppressWarnings("unchecked")
    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        if (!(node instanceof Map)) {
            if (value == null) {
                return node; // nothing below a leaf or a missing node to remove
            }
            node = new HashMap<String, Object>(); // writing below a leaf replaces it
        }
        Map<String, Object> children = (Map<String, Object>) node;
        String name = path.get(i);
        Object child = with(children.get(name), path, i + 1, value);
        if (child == null) {
            children.remove(name);
        } else {
            children.put(name, child);
        }
        return children.isEmpty() ? null : children;
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    /** The stored form of a written value: maps copied with String keys, null children and empty maps dropped. */
    private static Object copyIn(Object value) {
        if (!(value instanceof Map<?, ?> map)) {
            return value;
        }
        Map<String, Object> children = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Object child = copyIn(e.getValue());
            if (child != null) {
                children.put(String.valueOf(e.getKey()), child);
            }
        }
        return children.isEmpty() ? null : children;
    }

    /** A caller's copy of a stored node: new HashMaps all the way down, leaves as they are. */
    static Object copyOut(Object node) {
        if (!(node instanceof Map<?, ?> map)) {
            return node;
        }
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            copy.put((String) e.getKey(), copyOut(e.getValue()));
        }
        return copy;
    }
}
