/*
 * Records the id of each request passed in on the owning DownloadGateway. The constructor flag
 * chooses whether it goes to lastFileId or to lastQueueId, and DispatchingCallback adds
 * lastQueueId to the gateway's queue.
 */
package app.bridge;

import app.download.core.Callback;
import kotlin.jvm.internal.Intrinsics;

import com.tonyodev.fetch2.Request;

public final class UrlCaptureListener implements Callback<Request> {
    public final boolean enabled;
    public final DownloadGateway owner;

    public UrlCaptureListener(boolean bl, DownloadGateway downloadGateway) {
        this.enabled = bl;
        this.owner = downloadGateway;
    }

    @Override
    public final void call(Request object) {
        boolean bl = this.enabled;
        DownloadGateway downloadGateway = this.owner;
        Request request = (Request) object;
        Intrinsics.checkNotNullParameter(downloadGateway, "this$0");
        Intrinsics.checkNotNullParameter(request, "it");
        // Only the most recent request id is kept: each call overwrites the previous value in the
        // chosen field.
        if (bl) {
            downloadGateway.lastFileId = request.getId();
            return;
        }
        downloadGateway.lastQueueId = request.getId();
    }
}
