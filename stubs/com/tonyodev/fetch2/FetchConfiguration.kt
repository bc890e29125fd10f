// Stand-in for Fetch2's com.tonyodev.fetch2.FetchConfiguration (Fetch2 is not served), with the
// constructor the app calls; enums the app passes as their int codes.
package com.tonyodev.fetch2

import android.content.Context
import android.os.Handler
import com.tonyodev.fetch2core.DefaultStorageResolver
import com.tonyodev.fetch2core.FetchLogger
import com.tonyodev.fetch2okhttp.OkHttpDownloader

class FetchConfiguration(
    val appContext: Context, val namespace: String, concurrentLimit: Int, progressReportingIntervalMillis: Long,
    loggingEnabled: Boolean, val httpDownloader: OkHttpDownloader, globalNetworkType: Int, val logger: FetchLogger,
    autoStart: Boolean, retryOnNetworkGain: Boolean, fileServerDownloader: Any?, hashCheckingEnabled: Boolean,
    fileExistChecksEnabled: Boolean, storageResolver: DefaultStorageResolver, fetchNotificationManager: Any?,
    fetchDatabaseManager: Any?, backgroundHandler: Handler?, prioritySort: PrioritySort, internetCheckUrl: String?,
    activeDownloadsCheckInterval: Long, createFileOnEnqueue: Boolean, maxAutoRetryAttempts: Int,
    preAllocateFileOnCreation: Boolean, fetchHandler: Any?, fileDownloaderTypes: Any?
)
