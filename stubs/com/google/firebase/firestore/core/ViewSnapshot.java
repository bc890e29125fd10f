// Stand-in for Firebase Firestore (not served): a query's view snapshot (its document set).
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.DocumentSet;

public final class ViewSnapshot {
    public final DocumentSet documents;

    public ViewSnapshot(DocumentSet documents) { this.documents = documents; }
}
