// Stand-in for the proxy library's error logger (not served): writes each event to the Android log.
package app.logging

import android.util.Log
import app.proxy.IntegrityEvent

class ErrorLogger {
    fun log(event: IntegrityEvent) {
        Log.w("ErrorLogger", event.toString())
    }
}
