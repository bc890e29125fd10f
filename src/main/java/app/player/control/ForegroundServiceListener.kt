/*
 * Bridges ExoPlayer notification events to the playback service. When a player notification is
 * posted, it starts the given service intent. On Android O and later it first stores the
 * notification on the presenter and starts the service in the foreground. When the notification is
 * cancelled, it stops that service, and it closes the presenter first if the user dismissed the
 * notification with the expected id.
 */
package app.player.control

import android.app.Notification
import android.content.Intent
import android.os.Build
import com.example.savefromNew.player.MediaPlayerPresenter
import com.google.android.exoplayer2.ui.PlayerNotificationManager

internal class ForegroundServiceListener(
    private val presenter: MediaPlayerPresenter,
    private val intent: Intent
) : PlayerNotificationManager.NotificationListener {

    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The notification is stored on the presenter's notifications manager before the
            // service is started.
            presenter.appNotificationsManager.notification = notification
            presenter.context.startForegroundService(intent)
        } else {
            // Pre-O behavior.
            presenter.context.startService(intent)
        }
    }

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        // Only a user dismissal of the notification with this id closes the presenter, and any
        // cancellation still stops the service below.
        if (notificationId == 20220121 && dismissedByUser) {
            presenter.close()
        }
        presenter.context.stopService(intent)
    }
}
