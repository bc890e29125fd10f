/*
 * Drives the app update: it logs analytics and makes sure a DownloadHelper folder on external
 * storage is usable, asking for permission or sending the user to settings when it is not. Then it
 * downloads the APK from the "extra_url" value with Fetch. One listener on the fetch client
 * reports progress as a percentage, shows errors and, when done, hands the view a URI for
 * installing the saved APK. onDestroy cancels all downloads and detaches that listener.
 */
package com.example.savefromNew.update

import app.analytics.AnalyticsManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import app.download.fetch.AbstractFetchListener as BaseDownloadListener
import app.download.fetch.DownloadError
import app.download.fetch.Fetch as FetchClient
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import moxy.MvpPresenter
import updateview.UpdateView
import app.view.helpers.toProviderUri
import java.io.File

class UpdatePresenter(
    val context: Context,
    private val fetch: FetchClient,
    val analyticsManager: AnalyticsManager,
    bundle: Bundle,
) : MvpPresenter<UpdateView>() {

    private val url = bundle.getString("extra_url") ?: ""
    private var listener: BaseDownloadListener? = null

    override fun onFirstViewAttach() {
        analyticsManager.logEvent("app_outdated_show")
    }

    fun onBtnUpdateClicked() {
        analyticsManager.logEvent("app_outdated_update")
        // On API 33 and newer the folder check is left to onPermissionsResult, while older
        // versions create the folder and test whether the storage root is writable right away.
        if (Build.VERSION.SDK_INT >= 33) {
            viewState.requestStoragePermission()
        } else {
            val sdCard = Environment.getExternalStorageDirectory()
            val targetDir = File(sdCard, "DownloadHelper")
            if (!targetDir.exists()) targetDir.mkdirs()

            if (sdCard.canWrite()) {
                viewState.dismissDialog()
                viewState.showDownloadProgress()
                startDownload()
            } else {
                viewState.showPermissionDialog()
            }
        }
    }

    fun onPermissionDialogOkClicked() {
        viewState.dismissDialog()
        viewState.openAppSettings()
    }

    fun onPermissionsResult(result: Boolean) {
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and newer the permission result is not used: the download starts if the
            // folder exists or can be created, otherwise the permission dialog is shown again.
            File(DOWNLOAD_DIR).also { targetDir ->

                if (!targetDir.exists() && !targetDir.mkdirs()) {
                    viewState.showPermissionDialog()
                } else {
                    viewState.showDownloadProgress()
                    startDownload()
                }
            }
        } else {
            if (result) {
                viewState.showDownloadProgress()
                val downloadDir = Environment.getExternalStorageDirectory().toString() +
                        File.separator + "DownloadHelper"

                val targetDir = File(downloadDir)
                if (targetDir.exists() || targetDir.mkdirs()) {
                    startDownload()
                } else {
                    viewState.showPermissionDialog()
                }
            } else {
                viewState.showPermissionDialog()
            }
        }
    }

    fun startDownload() {
        val file = File(DOWNLOAD_DIR, "downloadHelper.apk")
        val request = Request(url, file.path)
        request.priority = Priority.NORMAL
        request.networkType = NetworkType.ALL
        // Every listener already on the client is removed first, so repeated calls leave only the
        // new listener reporting to this view.
        fetch.getListeners().forEach {
            fetch.removeListener(it)
        }
        listener = object : BaseDownloadListener() {
            override fun onProgress(
                download: Download,
                etaMilliseconds: Long,
                downloadedBytesPerSecond: Long
            ) {
                // Skips updates while the total size is zero or unknown, which also avoids
                // dividing by zero.
                if (download.total <= 0) return
                // The math stays in Long before narrowing, for example 512 of 2048 bytes gives
                // 51200 / 2048 = 25.
                val progress = (download.downloaded * 100 / download.total).toInt()
                viewState.showProgress(progress)
            }

            override fun onError(
                download: Download,
                error: DownloadError,
                throwable: Throwable?
            ) {
                viewState.showDownloadError()
            }

            override fun onCompleted(download: Download) {
                // Same path the request saved to; API 24 and newer get a URI from toProviderUri,
                // older versions a plain file URI.
                File(DOWNLOAD_DIR + "/downloadHelper.apk").let { file ->
                    val uri = if (Build.VERSION.SDK_INT >= 24) {
                        file.toProviderUri(context)
                    } else {
                        Uri.fromFile(file)
                    }
                    viewState.installApk(uri)
                }
            }
        }.also { fetch.addListener(it) }
        // Only a failure to enqueue shows an error here, and the success callback is empty because
        // progress arrives through the listener.
        fetch.enqueue(request, { }, { viewState.showDownloadError() })
    }

    override fun onDestroy() {
        fetch.cancelAll()
        listener?.let { fetch.removeListener(it) }
    }

    companion object {
        /**
         * Computed once, from the external storage root, when the companion object is first used.
         */
        val DOWNLOAD_DIR = Environment.getExternalStorageDirectory().toString() + "/DownloadHelper"
    }
}
