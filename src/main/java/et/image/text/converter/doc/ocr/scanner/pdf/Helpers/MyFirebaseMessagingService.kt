/*
 * Turns each incoming Firebase Cloud Messaging push into a local notification, and prints newly
 * issued registration tokens. onMessageReceived reads the notification title and body, ensures a
 * notification channel exists, then builds and posts the notification. All of that work runs on a
 * background coroutine.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import et.image.text.converter.doc.ocr.scanner.pdf.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A new scope on the Default dispatcher is created for every message, so the notification
        // work runs off the main thread.
        CoroutineScope(Dispatchers.Default).launch {
            // For data-only messages notification is null, so the title and body are null and the
            // notification is built without text.
            val messageTitle = remoteMessage.notification?.title
            val messageBody = remoteMessage.notification?.body

            val channelId = "channel_id"
            val channelName = "Channel Name"
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            // Creating a channel whose id already exists is allowed and keeps that channel's
            // existing importance and light settings, so repeating this call for every message
            // does no harm.
            notificationManager.createNotificationChannel(channel)

            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this@MyFirebaseMessagingService, channelId)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setAutoCancel(true)
            val notification = notificationBuilder.build()
            // The id is fixed at 0, so each new notification replaces one still showing instead of
            // adding another.
            notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }

    override fun onNewToken(token: String) {
        println("Token::${token}")
    }

    companion object {
        private const val NOTIFICATION_ID = 0
    }
}
