/*
 * Gives every FetchListener callback an empty body, so a subclass overrides only the events it
 * cares about and every other event is silently ignored.
 */
package app.download.fetch

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.DownloadBlock

abstract class AbstractFetchListener : FetchListener {
    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
        /**do nothing**/
    }

    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        /**do nothing**/
    }

    /**
     * Unlike the other callbacks, both the download and the block arrive nullable here, so an
     * override has to handle null before using them.
     */
    override fun onDownloadBlockUpdated(
        download: Download?,
        downloadBlock: DownloadBlock?,
        totalBlocks: Int
    ) {
        /**do nothing**/
    }

    /**
     * throwable may be null, so an override should rely on the DownloadError value for the reason.
     */
    override fun onError(download: Download, error: DownloadError, throwable: Throwable?) {
        /**do nothing**/
    }

    override fun onAdded(download: Download) {
        /**do nothing**/
    }

    override fun onCompleted(download: Download) {
        /**do nothing**/
    }

    override fun onCancelled(download: Download) {
        /**do nothing**/
    }

    override fun onRemoved(download: Download) {
        /**do nothing**/
    }

    override fun onDeleted(download: Download) {
        /**do nothing**/
    }

    override fun onPaused(download: Download) {
        /**do nothing**/
    }

    override fun onResumed(download: Download) {
        /**do nothing**/
    }

    /**
     * The waitingOnNetwork flag is passed through as given, and this default body ignores it.
     */
    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
        /**do nothing**/
    }
}
