// Stand-in for Fetch2's com.tonyodev.fetch2core.Downloader, under the name the app's copy of the
// Fetch API gives it: only the nested Response that DownloadError names.
package app.download.core

interface DownloadClient {
    class Response(val code: Int, val isSuccessful: Boolean, val contentLength: Long)
}
