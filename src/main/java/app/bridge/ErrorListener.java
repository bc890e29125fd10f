package app.bridge;

import app.download.fetch.DownloadError;

public final class ErrorListener implements pe.j_2 {
    public final DownloadGateway owner;

    public ErrorListener(DownloadGateway downloadGateway) {
        this.owner = downloadGateway;
    }

    @Override
    public final void a(Object object) {
        DownloadGateway downloadGateway = this.owner;
        DownloadError downloadError = (DownloadError) object;
        // Both values are checked before the status changes. The error's contents are never read;
        // every call sets ERROR.
        xg.j_2.e(downloadGateway, "this$0");
        xg.j_2.e(downloadError, "it");
        downloadGateway.updateStatus(DownloadsManager.Status.ERROR);
    }
}
