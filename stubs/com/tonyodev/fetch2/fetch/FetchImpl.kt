// Stand-in for Fetch2's com.tonyodev.fetch2.fetch.FetchImpl (Fetch2 is not served), implementing
// the app's copy of the Fetch API. It does the real work over the app's OkHttp client: one worker
// thread per download, progress with speed and time left, pause (the worker stops and keeps the
// part file), resume (a Range request from the part file's length), remove and delete. As in Fetch2,
// the listeners and result callbacks are called on the main thread (posted to its looper).
package com.tonyodev.fetch2.fetch

import app.download.core.Callback
import app.download.core.ResultCallback
import app.download.fetch.DownloadError
import app.download.fetch.Fetch
import app.download.fetch.FetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.database.FetchDatabaseManagerWrapper
import com.tonyodev.fetch2core.FetchLogger
import com.tonyodev.fetch2core.HandlerWrapper
import downloads.store.DownloadRepository
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import okhttp3.OkHttpClient

class FetchImpl(private val client: OkHttpClient) : Fetch {

    /** Fetch2's constructor from its modules: downloads over the configured downloader's client. */
    constructor(
        namespace: String, config: FetchConfiguration, handlerWrapper: HandlerWrapper, uiHandler: Handler,
        repository: DownloadRepository, logger: FetchLogger, listenerCoordinator: ListenerCoordinator,
        databaseManager: FetchDatabaseManagerWrapper
    ) : this(config.httpDownloader.client ?: OkHttpClient()) {
        this.repository = repository
    }

    /** Fetch2's FetchHandler, set by the modules constructor. */
    lateinit var repository: DownloadRepository

    private val listeners = CopyOnWriteArraySet<FetchListener>()
    private val downloads = ConcurrentHashMap<Int, Item>()
    private val executor = Executors.newCachedThreadPool()
    private val ui = Handler(Looper.getMainLooper())

    private fun post(block: () -> Unit) { ui.post(block) }

    private fun notify(block: (FetchListener) -> Unit) = post { listeners.forEach(block) }

    private class Item(override val id: Int, override val url: String, override val file: String) : Download {
        @Volatile override var downloaded: Long = 0
        @Volatile override var total: Long = -1
        @Volatile var stopped = false
        @Volatile var removed = false
        @Volatile var running = false
    }

    override fun addListener(listener: FetchListener): Fetch = apply { listeners.add(listener) }

    override fun removeListener(listener: FetchListener): Fetch = apply { listeners.remove(listener) }

    override fun getListeners(): Set<FetchListener> = listeners.toSet()

    override fun cancelAll(): Fetch = apply { downloads.values.forEach { it.stopped = true } }

    override fun setConcurrentLimit(limit: Int): Fetch = this

    override fun setGroupLimit(limit: Int): Fetch = this

    override fun enqueue(request: Request, requestFunc: Callback<Request>, errorFunc: Callback<DownloadError>): Fetch {
        if (downloads[request.id]?.running == true) {
            post { errorFunc.call(DownloadError.REQUEST_ALREADY_EXIST) }
            return this
        }
        val item = Item(request.id, request.url, request.file)
        downloads[item.id] = item
        post { requestFunc.call(request) }
        notify { it.onAdded(item) }
        notify { it.onQueued(item, false) }
        start(item)
        return this
    }

    override fun fetchDownload(id: Int, func: ResultCallback<Download>): Fetch {
        val download = downloads[id]
        post { func.onResult(download) }
        return this
    }

    override fun pause(id: Int): Fetch = apply { downloads[id]?.stopped = true }

    override fun resume(id: Int): Fetch {
        val item = downloads[id] ?: return this
        if (!item.running) {
            item.stopped = false
            notify { it.onResumed(item) }
            start(item)
        }
        return this
    }

    override fun remove(id: Int): Fetch {
        val item = downloads.remove(id) ?: return this
        item.removed = true
        item.stopped = true
        notify { it.onRemoved(item) }
        return this
    }

    override fun delete(id: Int): Fetch {
        val item = downloads.remove(id) ?: return this
        item.removed = true
        item.stopped = true
        if (!item.running) File(item.file).delete()
        notify { it.onDeleted(item) }
        return this
    }

    private fun start(item: Item) {
        item.running = true
        executor.execute { run(item) }
    }

    private fun run(item: Item) {
        val file = File(item.file)
        try {
            file.parentFile?.mkdirs()
            val done = if (file.exists()) file.length() else 0L
            val builder = okhttp3.Request.Builder().url(item.url)
            if (done > 0) builder.header("Range", "bytes=$done-")
            client.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) {
                    fail(item, if (response.code == 404) DownloadError.HTTP_NOT_FOUND else DownloadError.REQUEST_NOT_SUCCESSFUL, null)
                    return
                }
                val body = response.body ?: run { fail(item, DownloadError.EMPTY_RESPONSE_FROM_SERVER, null); return }
                // A server that ignores Range sends the whole file again.
                val append = response.code == 206
                item.downloaded = if (append) done else 0L
                val length = body.contentLength()
                item.total = if (length < 0) -1 else length + item.downloaded
                notify { it.onStarted(item, emptyList(), 1) }
                val startBytes = item.downloaded
                val startTime = System.currentTimeMillis()
                var lastReport = 0L
                FileOutputStream(file, append).use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        if (item.stopped) break
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        item.downloaded += read
                        val now = System.currentTimeMillis()
                        if (now - lastReport >= 500) {
                            lastReport = now
                            report(item, startBytes, startTime, now)
                        }
                    }
                }
                item.running = false
                when {
                    item.removed -> Unit
                    item.stopped -> notify { it.onPaused(item) }
                    else -> {
                        if (item.total < 0) item.total = item.downloaded
                        report(item, startBytes, startTime, System.currentTimeMillis())
                        notify { it.onCompleted(item) }
                    }
                }
            }
        } catch (e: UnknownHostException) {
            fail(item, DownloadError.UNKNOWN_HOST, e)
        } catch (e: Exception) {
            fail(item, if (item.stopped) DownloadError.NONE else DownloadError.UNKNOWN_IO_ERROR, e)
        } finally {
            item.running = false
        }
    }

    private fun report(item: Item, startBytes: Long, startTime: Long, now: Long) {
        val seconds = (now - startTime).coerceAtLeast(1) / 1000.0
        val speed = ((item.downloaded - startBytes) / seconds).toLong()
        val eta = if (item.total > 0 && speed > 0) (item.total - item.downloaded) * 1000 / speed else -1L
        notify { it.onProgress(item, eta, speed) }
    }

    private fun fail(item: Item, error: DownloadError, throwable: Throwable?) {
        item.running = false
        if (item.removed) return
        if (item.stopped && error == DownloadError.NONE) {
            notify { it.onPaused(item) }
            return
        }
        notify { it.onError(item, error, throwable) }
    }
}
