// Stand-in for PremiumHelper's logger (not served): writes to logcat.
package logging

import android.util.Log

object Logger {
    fun debug(message: String, vararg args: Any?) {
        Log.d("PremiumHelper", message.format(*args))
    }

    fun info(message: String) {
        Log.i("PremiumHelper", message)
    }
}
