/*
 * Turns Fetch download callbacks for one target file into updates on the shared DownloadGateway:
 * its status, its currentData progress record, and events sent through dispatchEvent and
 * onStatusChanged. Each progress callback fills currentData, then launches a ShowProgressJob that
 * emits a copy to statusFlow. On completion, mode picks the next step: mark success and scan the
 * file, merge the two parts once lastFileId ends, or convert to MP3.
 */
package app.bridge

import com.example.savefromNew.browser.quality.QualityPresenter.ActionAfter
import app.download.fetch.AbstractFetchListener
import app.download.fetch.DownloadError
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File
import kotlinx.coroutines.launch

class DownloadStateListener(
    private val gateway: DownloadGateway,
    private val mode: ActionAfter,
    private val file: File,
    private val mergeFiles: Pair<File, File>?,
) : AbstractFetchListener() {
    // Download started
    override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
        with(gateway) {
            // An id found in activeIds is deleted as soon as Fetch starts it and is then dropped
            // from the set, so this happens once per id.
            if (download.id in activeIds) {
                fetch.delete(download.id)
                activeIds.remove(element = download.id)
            }
            // The start of the lastFileId download leaves the status unchanged; every other id
            // sets RUNNING.
            if (download.id != lastFileId) {
                updateStatus(DownloadsManager.DownloadStatus.RUNNING)
            }
        }
    }

    // Download progress
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
        with(download) {
            val name = this@DownloadStateListener.file.name
            if (downloaded > 0) {
                val progress: Int
                if (total > 0) {
                    // Multiplying before dividing keeps the integer percentage: 250 of 1000 bytes
                    // gives 25000 / 1000 = 25, not 0.
                    progress = ((downloaded * 100) / total).toInt()
                    with(gateway.currentData) {
                        downloadedSize = downloaded
                        totalSize = total
                        remainingTime = etaInMilliSeconds
                    }
                } else {
                    // A total of zero or less means the size is unknown, so progress shows 100 and
                    // size and time are stored as -1.
                    progress = 100
                    with(gateway.currentData) {
                        remainingTime = -1
                        totalSize = -1
                        downloadedSize = downloaded
                    }
                }
                gateway.onStatusChanged?.invoke(DownloadsManager.DownloadEvent.Indexed(name, progress))
                // Each progress callback launches its own coroutine, so the callback itself never
                // suspends on the emit.
                gateway.scope.launch {
                    ShowProgressJob(gateway)()
                }
            }
        }
    }

    // Download failed
    override fun onError(download: Download, error: DownloadError, throwable: Throwable?) {
        // CallbackDispatcher case 0: only a failure of the download in lastQueueId fails the row.
        gateway.fetch.fetchDownload(gateway.lastQueueId) { updated ->
            if (updated != null && updated.id == download.id) {
                gateway.dispatchEvent(DownloadsManager.DownloadEvent.Untagged)
                gateway.updateStatus(DownloadsManager.DownloadStatus.ERROR)
            }
        }
        // In MERGE mode a failure deletes both tracked parts, lastFileId and lastQueueId, so
        // neither stays in Fetch; other modes delete only the failed download.
        if (mode == ActionAfter.MERGE) {
            gateway.fetch.delete(gateway.lastFileId)
            gateway.fetch.delete(gateway.lastQueueId)
        } else {
            gateway.fetch.delete(download.id)
        }
    }

    // Download paused
    override fun onPaused(download: Download) {
        gateway.dispatchEvent(DownloadsManager.DownloadEvent.Untagged)
        gateway.updateStatus(DownloadsManager.DownloadStatus.PAUSED)
    }

    // Download finished: post-process according to the chosen action
    override fun onCompleted(download: Download) {
        with(gateway) {
            // CONVERTING is the receiver here, so this@with in the MERGE and CONVERT branches
            // means that status.
            with(DownloadsManager.DownloadStatus.CONVERTING) {
                when (mode) {
                    ActionAfter.NONE -> {
                        dispatchEvent(DownloadsManager.DownloadEvent.Named(
                            file.name
                        ))
                        updateStatus(DownloadsManager.DownloadStatus.SUCCESS)
                        scanMedia(file)
                    }
                    ActionAfter.MERGE -> {
                        // return@with leaves only this inner block, so a part other than
                        // lastFileId skips the merge but still reaches the remove below.
                        if (download.id != lastFileId) return@with
                        // With mergeFiles null, no status change and no merge happen.
                        mergeFiles?.run {
                            updateStatus(this@with)
                            scope.launch {
                                merge(this@run, file, gateway)
                            }
                            // Setting -1 means no later completion can match lastFileId and start
                            // the merge a second time.
                            lastFileId = -1
                        }
                    }
                    ActionAfter.CONVERT -> {
                        updateStatus(this@with)
                        // The conversion coroutine is stored in gateway.job.
                        job = scope.launch {
                            convertToMp3(file, gateway)
                        }
                    }
                }
            }
            // Runs for every mode; Fetch's remove drops the record but keeps the file on disk for
            // the merge or conversion.
            fetch.remove(download.id)
        }
    }
}
