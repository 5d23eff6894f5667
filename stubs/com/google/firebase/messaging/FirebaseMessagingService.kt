// Stand-in for Firebase Cloud Messaging (plan: no push service here): no push arrives; a host or test calls onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}

/** Built from a Bundle: "title" and "body" make the notification, every other string entry is data. */
class RemoteMessage(bundle: Bundle) {
    val data: Map<String, String> = bundle.keySet()
        .filter { it != "title" && it != "body" && bundle.get(it) is String }
        .associateWith { bundle.getString(it)!! }

    val notification: Notification? =
        if (bundle.containsKey("title") || bundle.containsKey("body")) {
            Notification(bundle.getString("title"), bundle.getString("body"))
        } else null

    class Notification(val title: String?, val body: String?)
}
