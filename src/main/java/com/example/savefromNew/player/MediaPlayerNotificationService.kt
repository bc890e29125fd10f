package com.example.savefromNew.player

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.notification.NotificationHelper
import org.koin.android.ext.android.inject

/**
 * Keeps playback alive in the background: started by the player's notification listener once the
 * player notification (id 20220121) is posted, it runs in the foreground with that notification and
 * is stopped when the notification is cancelled.
 */
class MediaPlayerNotificationService : Service() {

    private val notificationHelper: NotificationHelper by inject()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        notificationHelper.notification?.let { startForeground(20220121, it) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }
}
