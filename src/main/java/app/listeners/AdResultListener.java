package app.listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnSuccessListener;

import store.DocSnapshot;
import store.FieldPathRef;
import store.QueryResult;
import store.ValueReader;

import model.Doc;
import model.FieldRef;

import async.PendingResult;

import collections.ListUtils;

import values.StoredValue;

/**
 * Each callback resumes the same pending result. The value passed depends on which callback fires
 * and on type.
 */
public final class AdResultListener implements NativeAd.OnNativeAdLoadedListener, OnSuccessListener {
    public final int type;
    public final PendingResult pending;

    public AdResultListener(PendingResult pending, int type) {
        this.type = type;
        this.pending = pending;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The native ad is passed on whatever type is set.
        this.pending.resume(nativeAd);
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.type) {
            case 1:
                QueryResult result = (QueryResult) obj;
                // No documents resumes with an empty string rather than a missing value.
                if (result.view.documents.entries.isEmpty() || ListUtils.firstOrNull(result.getDocuments()) == null) {
                    this.pending.resume("");
                } else {
                    DocSnapshot snapshot = ListUtils.firstOrNull(result.getDocuments());
                    if (snapshot != null) {
                        // Only the first document's invoiceId is read, and it is passed on as a
                        // string.
                        FieldRef fieldPath = FieldPathRef.of("invoiceId").path;
                        Doc document = snapshot.document;
                        StoredValue value = document != null ? document.getField(fieldPath) : null;
                        Object fieldValue = value != null ? new ValueReader(snapshot.owner, 1).read(value) : null;
                        if (fieldValue != null) {
                            this.pending.resume(String.valueOf(fieldValue));
                        }
                    }
                }
                break;
            default:
                // Any type other than 1 resumes with TRUE and ignores the success value.
                this.pending.resume(Boolean.TRUE);
                break;
        }
    }
}
