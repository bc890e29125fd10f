// Stand-in for Firebase Firestore (not served): the documents of a view snapshot.
package com.google.firebase.firestore.model;

import java.util.List;

public final class DocumentSet {
    public final List<?> entries;

    public DocumentSet(List<?> entries) { this.entries = entries; }
}
