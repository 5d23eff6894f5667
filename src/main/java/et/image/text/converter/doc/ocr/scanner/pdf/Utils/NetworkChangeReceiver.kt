/*
 * Listens for connectivity-change broadcasts and, when the active network is connected, runs the
 * work queued in the FirebaseChecks singleton.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return

        if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
            try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE)
                // A missing service, or one that is not a ConnectivityManager, gives null, which
                // counts as disconnected.
                val networkInfo = if (connectivityManager is ConnectivityManager)
                    connectivityManager.activeNetworkInfo
                else
                    null
                if (networkInfo != null && networkInfo.isConnected) {
                    // If no instance exists yet, this creates one, which loads the counters from
                    // preferences.
                    val firebaseChecks = FirebaseChecks.getInstance(context)
                    firebaseChecks.processQueuedActions()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
