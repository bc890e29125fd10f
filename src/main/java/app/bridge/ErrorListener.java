/*
 * Sets the owning DownloadGateway's status to ERROR each time a download error is reported.
 * Nothing in the error is read beyond a null check.
 */
package app.bridge;

import app.download.core.Callback;
import kotlin.jvm.internal.Intrinsics;

import app.download.fetch.DownloadError;

public final class ErrorListener implements Callback<DownloadError> {
    public final DownloadGateway owner;

    public ErrorListener(DownloadGateway downloadGateway) {
        this.owner = downloadGateway;
    }

    @Override
    public final void call(DownloadError object) {
        DownloadGateway downloadGateway = this.owner;
        DownloadError downloadError = (DownloadError) object;
        // Both checks throw if the owner or the error is null, before the status is touched.
        Intrinsics.checkNotNullParameter(downloadGateway, "this$0");
        Intrinsics.checkNotNullParameter(downloadError, "it");
        downloadGateway.updateStatus(DownloadsManager.DownloadStatus.ERROR);
    }
}
