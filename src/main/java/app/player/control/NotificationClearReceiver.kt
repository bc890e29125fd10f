/*
 * Broadcast receiver that tears playback down when the intent carries a true notification-clear
 * extra. A null intent, or an intent where the extra is missing or false, does nothing.
 */
package app.player.control

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.example.savefromNew.player.MediaPlayerPresenter

internal class NotificationClearReceiver(
    private val presenter: MediaPlayerPresenter
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        presenter.apply {
            if(intent?.getBooleanExtra("extra_notification_clear", false) == true) {
                // From Android O the presenter closes and the stored notification is dropped.
                // Earlier versions instead release the player and detach it from the notification
                // manager.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    close()
                    appNotificationsManager.notification = null
                } else {
                    exoPlayer.release()
                    playerNotificationManager?.setPlayer(null)
                }
            }
        }
    }

    override fun peekService(myContext: Context, service: Intent): IBinder {
        // Delegates unchanged to the BroadcastReceiver implementation.
        return super.peekService(myContext, service)
    }
}
