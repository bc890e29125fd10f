// Stand-in for Fetch2's com.tonyodev.fetch2.FetchListener: the callbacks AbstractFetchListener
// (the app's copy of Fetch2's AbstractFetchListener) overrides.
package app.download.fetch

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.DownloadBlock

interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onDownloadBlockUpdated(download: Download?, downloadBlock: DownloadBlock?, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onError(download: Download, error: DownloadError, throwable: Throwable?)
    fun onCompleted(download: Download)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
}
