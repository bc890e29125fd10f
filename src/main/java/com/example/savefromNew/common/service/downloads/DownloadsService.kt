/*
 * Runs downloads as a started service and mirrors their state in one notification. On creation it
 * installs a status listener on the injected manager's gateway. Tagged promotes the service to the
 * foreground, and Indexed updates a progress bar that opens the downloads screen. Untagged clears
 * notifications and leaves the foreground, and Named swaps in a completion notice that opens the
 * file. Start intents name an extra_command with an extra_id or a list of downloads; the matching
 * manager flows are collected on the main dispatcher.
 */
package com.example.savefromNew.common.service.downloads

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.bridge.DownloadsManager
import com.example.savefromNew.R
import com.example.savefromNew.browser.quality.QualityPresenter
import com.example.savefromNew.main.MainActivity
import app.view.helpers.isAudioFile as isAudioExtension
import app.view.helpers.isImageFile as isImageExtension
import app.view.helpers.isVideoFile as isVideoExtension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.notification.NotificationHelper
import org.koin.android.ext.android.inject

/**
 * Covers deprecated platform calls used below, such as stopForeground(Boolean), Bundle.get and the
 * single-argument getParcelableArrayListExtra.
 */
@Suppress("DEPRECATION")
class DownloadsService : Service() {
    companion object {
        /**
         * Exposes the lazily injected helper. Callers inside the listener get the same instance
         * that the service resolves on first use.
         */
        fun getNotifier(service: DownloadsService): NotificationHelper {
            return service.notifierLazy.value
        }
    }

    /**
     * Koin resolves the manager on the first getManager call, which onCreate makes when it
     * installs the listener.
     */
    private val managerLazy = inject<DownloadsManager>()

    fun getManager(): DownloadsManager = managerLazy.value

    private val notifierLazy = inject<NotificationHelper>()

    /**
     * Runs only the Untagged cleanup and is cancelled in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        getManager().gateway.onStatusChanged = { status ->
            if (status is DownloadsManager.DownloadEvent.Tagged) {
                val notifier = getNotifier(this)
                val notification = NotificationCompat.Builder(notifier.context, "channel_id_downloads")
                    .setContentTitle(status.text)
                    .setContentText(notifier.context.getString(R.string.download_in_progress))
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .build()
                // Every notification here uses id 2355, so each status replaces the previous one
                // instead of stacking.
                startForeground(2355, notification)
            } else if (status is DownloadsManager.DownloadEvent.Indexed) {
                val notifier = getNotifier(this)
                val fileName = status.name
                val progress = status.index
                val intent = Intent(notifier.context, MainActivity::class.java)
                intent.putExtra("extra_open_downloads", true)
                // CLEAR_TASK with CLEAR_TOP opens MainActivity in a fresh task, and
                // extra_open_downloads asks it to show the downloads list.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val activity = PendingIntent.getActivity(
                    notifier.context,
                    1,
                    intent,
                    NotificationHelper.getPendingIntentFlag()
                )
                val notification = NotificationCompat.Builder(notifier.context, "channel_id_downloads")
                    .setContentTitle(fileName)
                    .setContentText(notifier.context.getString(R.string.download_in_progress))
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setProgress(100, progress, false)
                    .setContentIntent(activity)
                    .build()
                notifier.notificationManager.manager.notify(2355, notification)
            } else if (status is DownloadsManager.DownloadEvent.Untagged) {
                scope.launch {
                    getNotifier(this@DownloadsService).notificationManager.manager.cancelAll()
                    stopForeground(true)
                }
            } else if (status is DownloadsManager.DownloadEvent.Named) {
                val fileName = status.name
                val notifier = getNotifier(this)
                val extension = fileName.split(".").last()
                val contentIntent: PendingIntent = when {
                    isAudioExtension(extension) -> NotificationHelper.buildOpenFilePendingIntent(notifier, "audio/*", fileName)
                    isImageExtension(extension) -> NotificationHelper.buildOpenFilePendingIntent(notifier, "image/*", fileName)
                    isVideoExtension(extension) -> NotificationHelper.buildOpenFilePendingIntent(notifier, "video/*", fileName)
                    else -> NotificationHelper.buildOpenFilePendingIntent(notifier, "*/*", fileName)
                }
                // Clears the progress notification before the completion notice is posted under
                // the same id.
                notifier.notificationManager.manager.cancelAll()
                val notification = NotificationCompat.Builder(notifier.context, "channel_id_downloads")
                    .setContentText(notifier.context.getString(R.string.download_complete))
                    .setContentTitle(fileName)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setProgress(0, 0, false)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .build()
                notifier.notificationManager.manager.notify(2355, notification)
                // Passing false leaves the service in the background but keeps the completion
                // notice visible until the user taps it, which auto-cancels it.
                stopForeground(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.extras != null) {
            // Any extras without a known command string, including a missing one mapped to "",
            // match no branch and are ignored.
            when (intent.extras?.get("extra_command") ?: "") {
                "command_remove" -> {
                    val id = intent.getLongExtra("extra_id", -1L)
                    // The -1 default means an intent without extra_id does nothing; any id of 0 or
                    // above is acted on.
                    if (id > -1L) {
                        // The manager returns a flow that does nothing until collected, so
                        // launchIn starts it in a new main-thread scope.
                        getManager().remove(id)
                            .launchIn(MainScope())
                    }
                }
                "command_pause" -> {
                    val id = intent.getLongExtra("extra_id", -1L)
                    if (id > -1L) {
                        // Unlike remove and resume, pause is issued through the gateway rather
                        // than the manager itself.
                        getManager().gateway
                            .pause(id)
                            .launchIn(MainScope())
                    }
                }
                "command_resume" -> {
                    val id = intent.getLongExtra("extra_id", -1L)
                    if (id > -1L) {
                        getManager().resume(id)
                            .launchIn(MainScope())
                    }
                }
                "command_add" -> {
                    // The extra holds a list of parcelable download requests chosen on the quality
                    // screen. getList turns them into a flow that starts the downloads once
                    // collected.
                    val paramsList =
                        intent.getParcelableArrayListExtra<QualityPresenter.Download>("extra_download")

                    if (paramsList != null) {
                        getManager().getList(paramsList)
                            .launchIn(MainScope())
                    }
                }
            }
        }
        // Returns the base Service's default restart mode for every command.
        return super.onStartCommand(intent, flags, startId)
    }
}
