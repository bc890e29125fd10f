/*
 * Holds the state of the one current download: job, scope, ffmpeg session and the mutable
 * snapshot. The top-level addDownload, convertToMp3 and merge functions read and replace these
 * fields. Progress leaves in two ways: updateStatus pushes a snapshot into statusFlow, while
 * dispatchEvent calls onStatusChanged directly. The public addDownload, pause and
 * removeDownloadJob wrap work in cold flows, so nothing runs until the caller collects. Files are
 * placed under DownloadHelper in external storage with sanitized, non-clashing names.
 */
package app.bridge

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import app.bridge.DownloadsManager.DownloadEvent
import app.bridge.DownloadsManager.DownloadSnapshot
import app.bridge.DownloadsManager.DownloadStatus
import app.download.fetch.AbstractFetchListener
import app.download.fetch.Fetch
import app.download.fetch.FetchListener
import com.arthenica.ffmpegkit.FFmpegSession as FfmpegSession
import com.example.savefromNew.browser.quality.QualityPresenter
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.regex.Pattern

class DownloadGateway(
    val context: Context,
    val fetch: Fetch,
) {
    var onStatusChanged: ((DownloadEvent) -> Unit)? = null

    var activeIds = mutableSetOf<Int>()
    var job: Job? = null
    var session: FfmpegSession? = null
    var scope = CoroutineScope(Dispatchers.IO)
    /**
     * With no replay or buffer and SUSPEND, emit waits until every current collector takes the
     * value, and a value emitted with no collectors is lost.
     */
    var statusFlow = MutableSharedFlow<DownloadSnapshot>(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * merge and convertToMp3 write sizes into this object in place before calling updateStatus.
     */
    var currentData = DownloadSnapshot()
    @JvmField var lastQueueId = -1
    @JvmField var lastFileId = -1
    var listener: FetchListener = DownloadFetchListener()


    fun createDownloadFile(fileName: String, ext: String): File {
        // Each run of non-word characters or underscores becomes one "-", then the name is cut to
        // 50 characters; for example, "a__b c" becomes "a-b-c".
        val rg = Pattern.compile("[\\W_]+")
        val baseName = rg.matcher(fileName)
            .replaceAll("-")
            .take(50)
        val baseDir = File(Environment.getExternalStorageDirectory(), "DownloadHelper")
        if (!baseDir.exists()) {
            baseDir.mkdir()
        }
        return File(baseDir, uniqueFileName(baseDir.path, baseName, ext))
    }
    /**
     * It tries "clip.mp4", then "clip(2).mp4", "clip(3).mp4" and so on, returning the first name
     * with no file on disk. It only checks; it creates nothing.
     */
    fun uniqueFileName(parentDirectory: String, name: String, ext: String): String {
        return (1..Int.MAX_VALUE).asSequence()
            .map { if (it > 1) "($it)" else "" }
            .map { "$name$it.$ext" }
            .first { !File(parentDirectory, it).exists() }
    }

    fun dispatchEvent(event: DownloadEvent) {
        onStatusChanged?.invoke(event)
    }

    fun scanMedia(file: File) {
        // Missing files are skipped; the scan is started with no completion callback.
        if (file.exists()) {
            MediaScannerConnection.scanFile(
                context, arrayOf(file.path), null, null
            )
        }
    }

    fun restartWithListener(
        saveFile: File,
        actionAfter: QualityPresenter.ActionAfter,
        mediaFiles: Pair<File, File>?,
    ) {
        // Every registered listener is removed, so only the newest download's listener gets fetch
        // callbacks.
        fetch.getListeners().forEach { fetch.removeListener(it) }
        listener = DownloadStateListener(this, actionAfter, saveFile, mediaFiles)
        fetch.addListener(listener)
    }

    fun enqueueRequest(
        url: String,
        saveFile: File,
        fetchQueryStatus: Boolean
    ) {
        // Both branches build the same request; they differ only in the flag given to
        // UrlCaptureListener.
        if (fetchQueryStatus) {
            // preset request options
            val request = Request(url, saveFile.path).apply {
                priority = Priority.HIGH
                networkType = NetworkType.ALL
            }
            fetch.enqueue(
                request,
                UrlCaptureListener(true, this),
                ErrorListener(this)
            )
        } else {
            // preset request options
            val request = Request(url, saveFile.path).apply {
                priority = Priority.HIGH
                networkType = NetworkType.ALL
            }
            fetch.enqueue(
                request,
                UrlCaptureListener(false, this),
                ErrorListener(this)
            )
        }
    }

    fun updateStatus(status: DownloadStatus) {
        currentData.status = status
        val snapshot = currentData.copy()
        // Emitting in a launched coroutine keeps callers from suspending on slow collectors;
        // cancelling scope drops emissions not yet delivered.
        scope.launch { statusFlow.emit(snapshot) }
    }

    /**
     * Starts one download (see AddDownloadCoroutine) and emits the path of the file it will give.
     */
    fun addDownload(data: DownloadData): Flow<String> = flow { addDownload(this@DownloadGateway, data) }

    /**
     * Pauses the running download (see PauseDownloadJob).
     */
    fun pause(id: Long): Flow<Unit> = flow { PauseDownloadJob(this@DownloadGateway, id)(this) }

    /**
     * Tears down the running download when it is this id (see RemoveDownloadJob).
     */
    fun removeDownloadJob(id: Long): Flow<Unit> = flow { RemoveDownloadJob(this@DownloadGateway, id)(this) }

    /**
     * urls.second is read only for MERGE, as the audio stream.
     */
    data class DownloadData(
        val id: Long,
        val urls: Pair<String, String>,
        val name: String,
        val extension: String,
        val actionAfter: QualityPresenter.ActionAfter,
    )

    /**
     * Listener with no callbacks, used until a download registers its own listener.
     */
    class DownloadFetchListener() : AbstractFetchListener()

}
