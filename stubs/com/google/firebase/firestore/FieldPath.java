// Stand-in for Firebase Firestore (not served): FieldPath.of(...) and its internal model path.
package com.google.firebase.firestore;

import java.util.Arrays;

public final class FieldPath {
    public final com.google.firebase.firestore.model.FieldPath path;

    private FieldPath(com.google.firebase.firestore.model.FieldPath path) { this.path = path; }

    public static FieldPath of(String... fieldNames) {
        return new FieldPath(new com.google.firebase.firestore.model.FieldPath(Arrays.asList(fieldNames)));
    }
}
