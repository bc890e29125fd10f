// Stand-in for Firebase Firestore (not served): turns a stored value back into a plain Java value.
package com.google.firebase.firestore;

import com.google.firestore.v1.Value;

public final class UserDataWriter {
    public UserDataWriter(FirebaseFirestore firestore, int serverTimestampBehavior) { }

    public Object read(Value value) { return value.value; }
}
