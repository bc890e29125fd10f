package app.bridge;

import com.tonyodev.fetch2.Request;

public final class UrlCaptureListener implements pe.j_2 {
    public final boolean enabled;
    public final DownloadGateway owner;

    public UrlCaptureListener(boolean bl, DownloadGateway downloadGateway) {
        this.enabled = bl;
        this.owner = downloadGateway;
    }

    @Override
    public final void a(Object object) {
        boolean bl = this.enabled;
        DownloadGateway downloadGateway = this.owner;
        Request request = (Request) object;
        xg.j_2.e(downloadGateway, "this$0");
        xg.j_2.e(request, "it");
        // enabled is fixed at construction and picks the slot for request.k: lastFileId when true,
        // lastQueueId otherwise. Each call overwrites the previous value.
        if (bl) {
            downloadGateway.lastFileId = request.k;
            return;
        }
        downloadGateway.lastQueueId = request.k;
    }
}
