package app.settings

import android.app.NotificationManager
import android.content.Context

/**
 * Holds the system NotificationManager for NotificationHelper (built by ContextModuleFactory).
 */
class SettingsSource(val context: Context) {
    val manager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
