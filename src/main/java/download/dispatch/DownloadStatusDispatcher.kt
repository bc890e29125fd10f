/*
 * Keeps a set of listeners and the latest list of downloads. dispatchUpdate stores that list, then
 * posts one pass over the listeners to MainThread.handler unless the reason is
 * DOWNLOAD_BLOCK_UPDATED. That pass runs under a lock on the listener set, so code that changes
 * the set should take the same lock.
 */
package download.dispatch

import com.tonyodev.fetch2.FetchGroupObserver as DownloadListener
import com.tonyodev.fetch2.FetchGroup as DownloadObserver
import com.tonyodev.fetch2core.Reason as UpdateReason
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.fetch.FetchModulesBuilder as MainThread

class DownloadStatusDispatcher(
    initialTask: Int,
    namespace: String
) : DownloadObserver {

    /**
     * A set, so adding the same listener twice keeps one entry and it is called once per dispatch.
     */
    val listeners = mutableSetOf<DownloadListener>()

    /**
     * Volatile, so other threads see the newest list stored by dispatchUpdate. It stays null until
     * the first update.
     */
    @Volatile
    var downloads: List<Download>? = null

    fun dispatchUpdate(
        downloads: List<Download>,
        updatedDownload: Download?,
        updateReason: UpdateReason
    ) {
        //handle status
        this.downloads = downloads
        val downloadsQueued = downloads.filter { it.status.value == 2 }
        val downloadsRemoved = downloads.filter { it.status.value == 10 }
        val downloadsCompleted = downloads.filter { it.status.value == 4 }
        val downloadsCanceled = downloads.filter { it.status.value == 3 }
        val downloadsDeleted = downloads.filter { it.status.value == 5 }
        val downloadsFailed = downloads.filter { it.status.value == 6 }
        val downloadsPaused = downloads.filter { it.status.value == 7 }
        val downloadsCompletedAdded = downloads.filter { it.status.value == 9 }
        val downloadsDownloading = downloads.filter { it.status.value == 8 }

        // For DOWNLOAD_BLOCK_UPDATED the list is still stored, but no listener is called.
        if (updateReason != UpdateReason.DOWNLOAD_BLOCK_UPDATED) {
            // The posted block uses the downloads parameter, not the field, so a newer update
            // cannot change what this pass delivers.
            MainThread.handler.post {
                synchronized(listeners) {
                    listeners.forEach {
                        // Every listener gets onBlockUpdated, then onUpdated only when
                        // updatedDownload is non-null.
                        it.onBlockUpdated(downloads, updateReason)
                        updatedDownload?.let { ud ->
                            it.onUpdated(downloads, ud, updateReason)
                        }
                    }
                }
            }
        }
    }
}
