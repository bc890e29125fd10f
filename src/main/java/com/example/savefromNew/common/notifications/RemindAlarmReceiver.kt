/*
 * Posts a reminder notification each time its broadcast arrives. It takes the NotificationHelper
 * from Koin and picks one of three string resources at random as the text. It posts on the remind
 * channel, with a pending intent that opens MainActivity.
 */
package com.example.savefromNew.common.notifications

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.notification.NotificationHelper
import com.example.savefromNew.R
import com.example.savefromNew.main.MainActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RemindAlarmReceiver : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context, intent: Intent) {
        val defaultHelper: NotificationHelper = get();
        val variants = listOf(
            defaultHelper.context.getString(R.string.notification_download_and_watch),
            defaultHelper.context.getString(R.string.notification_interesting_videos),
            defaultHelper.context.getString(R.string.notification_listen_and_watch)
        )
        val backActivityIntent = Intent(defaultHelper.context, MainActivity::class.java)
        // Tapping the notification launches MainActivity through this intent. setAutoCancel below
        // then dismisses the notification.
        val backActivityPending = PendingIntent.getActivity(
            defaultHelper.context,
            1,
            backActivityIntent,
            NotificationHelper.getPendingIntentFlag()
        )
        val notif = NotificationCompat.Builder(defaultHelper.context, "channel_id_remind")
            .setContentText(
                variants.random()
            )
            .setSmallIcon(R.drawable.ic_notification)
            .setNumber(1)
            .setContentIntent(backActivityPending)
            .setAutoCancel(true)
        // The fixed id 1 means a later reminder replaces one that is still showing rather than
        // adding another.
        defaultHelper.notificationManager.manager.notify(1, notif.build());
    }

}
