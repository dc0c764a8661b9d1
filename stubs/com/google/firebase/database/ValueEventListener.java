// Stand-in for Firebase Realtime Database's value listener (Google's backend can't be reached
// here; the database client isn't served): see FirebaseDatabase.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
