/*
 * Sets up notification support: constructing the helper registers a low-importance download
 * channel and a high-importance remind channel on API 26 and above. The static helpers build a
 * PendingIntent that opens a downloaded file in whatever app handles its MIME type.
 * buildOpenFilePendingIntent uses only the helper's context, so a helper must exist before it is
 * called.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import java.io.File
import app.settings.SettingsSource
import app.view.helpers.toContentUri

class NotificationHelper(val context: Context, val notificationManager: SettingsSource) {
    var notification: Notification? = null

    companion object {
        @JvmStatic
        fun getPendingIntentFlag(): Int {
            // FLAG_IMMUTABLE exists only from API 23, so older releases get FLAG_UPDATE_CURRENT
            // alone; with that flag, a matching PendingIntent has its extras replaced rather than
            // a new one being created.
            val flag: Int = if (Build.VERSION.SDK_INT < 23) {
                PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            }
            return flag
        }

        @JvmStatic
        fun buildOpenFilePendingIntent(notificationHelper: NotificationHelper, mime: String, name: String): PendingIntent {
            // The name is appended as given under DownloadHelper in the external storage root.
            val file = File(Environment.getExternalStorageDirectory().toString() + "/DownloadHelper/" + name)

            // Создаем интент для открытия файла
            val openFileIntent = Intent(Intent.ACTION_VIEW, toContentUri(file, notificationHelper.context)).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // setData and setType each clear the other, so setDataAndType is needed; it
                // replaces the constructor's URI with the same URI plus the MIME type.
                setDataAndType(toContentUri(file, notificationHelper.context), mime) // ← определяет программу
            }

            return PendingIntent.getActivity(
                notificationHelper.context,
                /* requestCode = */ 0,
                openFileIntent,
                /* flags = */ getPendingIntentFlag()
            )
        }
    }

    init {
        if (Build.VERSION.SDK_INT >= 26) {
            val downloadNotificationChannel = NotificationChannel(
                "channel_id_downloads",
                "Download notification",
                NotificationManager.IMPORTANCE_LOW
            )
            val remindNotificationChannel = NotificationChannel(
                "channel_id_remind",
                "Remind notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.manager.createNotificationChannel(downloadNotificationChannel)
            }
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.manager.createNotificationChannel(remindNotificationChannel)
            }
        }
    }
}
