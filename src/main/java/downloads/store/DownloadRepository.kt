/*
 * Contract for querying Fetch downloads by id or group, enqueueing requests, and managing the
 * listeners attached to them; it is also Closeable.
 */
package downloads.store

import app.download.fetch.DownloadError
import app.download.fetch.FetchListener as DownloadListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import java.io.Closeable

interface DownloadRepository : Closeable {
    fun getDownload(missionId: Int): Download?

    fun getDownloadsByGroup(groupId: Int): List<Download>
    fun getAllDownloads(): List<Download>
    fun clearAll()
    fun fetchDownloadsByIds(ids: List<Int>): List<Download>
    fun getDownloadsIn(ids: List<Int>): List<Download>
    /**
     * Each result pairs a download with an optional DownloadError.
     */
    fun enqueueRequests(missions: List<Request>): List<Pair<Download, DownloadError?>>

    fun getListeners(): Set<DownloadListener>
    fun addListener(listener: DownloadListener)
    fun isEnabled(enabled: Boolean): Boolean
    fun notifyListener(listener: DownloadListener, isStart: Boolean, notify: Boolean)

    fun getDownloadsByIds(ids: List<Int>): List<Download>
}
