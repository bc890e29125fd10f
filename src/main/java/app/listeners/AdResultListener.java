/*
 * Turns ad loading and Firestore task callbacks into the result of a suspended Kotlin coroutine by
 * resuming the held continuation. A loaded native ad is passed through as is. For type 1 a query
 * result becomes the invoiceId field of its first document as a string. Any other type resumes
 * with TRUE.
 */
package app.listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.UserDataWriter;

import com.google.firebase.firestore.model.Document;


import kotlin.coroutines.Continuation;

import kotlin.collections.CollectionsKt;

import com.google.firestore.v1.Value;

public final class AdResultListener implements NativeAd.OnNativeAdLoadedListener, OnSuccessListener {
    public final int type;
    public final Continuation pending;

    public AdResultListener(Continuation pending, int type) {
        this.type = type;
        this.pending = pending;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.pending.resumeWith(nativeAd);
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.type) {
            case 1:
                QuerySnapshot result = (QuerySnapshot) obj;
                // No documents resumes with an empty string instead of a field value.
                if (result.view.documents.entries.isEmpty() || CollectionsKt.firstOrNull(result.getDocuments()) == null) {
                    this.pending.resumeWith("");
                } else {
                    DocumentSnapshot snapshot = CollectionsKt.firstOrNull(result.getDocuments());
                    if (snapshot != null) {
                        com.google.firebase.firestore.model.FieldPath fieldPath = FieldPath.of("invoiceId").path;
                        Document document = snapshot.document;
                        Value value = document != null ? document.getField(fieldPath) : null;
                        // UserDataWriter turns the stored field value into a plain Java object,
                        // which is then turned into text.
                        Object fieldValue = value != null ? new UserDataWriter(snapshot.owner, 1).read(value) : null;
                        // If the field is absent or null, the continuation is not resumed here at
                        // all.
                        if (fieldValue != null) {
                            this.pending.resumeWith(String.valueOf(fieldValue));
                        }
                    }
                }
                break;
            default:
                this.pending.resumeWith(Boolean.TRUE);
                break;
        }
    }
}
