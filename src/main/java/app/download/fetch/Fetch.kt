package app.download.fetch

import app.download.core.Callback
import app.download.core.ResultCallback
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request

/**
 * Client for enqueueing, looking up and removing downloads and managing their listeners.
 */
interface Fetch {
    /**
     * Every member except getListeners returns Fetch, so calls can be chained on one instance.
     */
    fun addListener(listener: FetchListener): Fetch
    fun cancelAll(): Fetch

    /**
     * Judging by the parameter types, the outcome goes either to requestFunc with a Request or to
     * errorFunc with a DownloadError.
     */
    fun enqueue(request: Request, requestFunc: Callback<Request>, errorFunc: Callback<DownloadError>): Fetch
    fun fetchDownload(id: Int, func: ResultCallback<Download>): Fetch
    /**
     * Being a Set, the result holds each registered listener at most once.
     */
    fun getListeners(): Set<FetchListener>

    fun remove(id: Int): Fetch

    fun removeListener(listener: FetchListener): Fetch
    fun pause(id: Int): Fetch
    fun resume(id: Int): Fetch
    fun delete(id: Int): Fetch
    fun setConcurrentLimit(limit: Int): Fetch
    fun setGroupLimit(limit: Int): Fetch
}
