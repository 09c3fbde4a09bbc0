// Stand-in for Firebase Realtime Database's ValueEventListener: told the data at a location (or
// query) once it is added and again after each change under it, on the main thread.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {

    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
