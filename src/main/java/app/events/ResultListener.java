/*
 * Completes a captured deferred from task callbacks: success always completes it with true, and
 * failure uses a fallback chosen by mode.
 */
package app.events;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class ResultListener implements OnFailureListener, OnSuccessListener {
    public ResultListener(kotlinx.coroutines.CompletableDeferred completionSource, int type) {
        this.callback = completionSource;
        this.mode = type;
    }

    // Mode 0 completes with an empty string on failure, every other mode with false.
    @Override public void onFailure(Exception e) { switch (mode) {
        case 0 -> callback.complete("");
        default -> callback.complete(false);
    }}
    @Override public void onSuccess(Object o) {
        // The success result is cast to Void, so a non-null result of another type throws before
        // completion.
        final kotlinx.coroutines.CompletableDeferred callback = this.callback; final var voidResult = (Void) o;
        callback.complete(true);
    }

    public final int mode; public final kotlinx.coroutines.CompletableDeferred callback;
}
