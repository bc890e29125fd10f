// Stand-in for Firebase Firestore (not served): a stored document's fields, read by field path.
package com.google.firebase.firestore.model;

import com.google.firestore.v1.Value;

import java.util.Map;

public final class Document {
    private final Map<String, ?> data;

    public Document(Map<String, ?> data) { this.data = data; }

    /** The value at a one-segment path, or null when the document has no such field. */
    public Value getField(FieldPath path) {
        return data.containsKey(path.segments.get(0)) ? new Value(data.get(path.segments.get(0))) : null;
    }
}
