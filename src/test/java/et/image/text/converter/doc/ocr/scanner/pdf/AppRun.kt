package et.image.text.converter.doc.ocr.scanner.pdf

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.core.content.FileProvider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Drives the app as its host would: starts activities from intents and follows the ones they start. */
object AppRun {
    /** The launcher activity that the manifest names, started as the home screen would. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        return start(main.setClassName(app, info.name))
    }

    fun start(intent: Intent): Activity {
        device()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** What a device has and Robolectric leaves unset (the device's ANDROID_ID), and the app's server. */
    fun device() {
        TestServer.port
        // FileProvider caches its roots statically, and each test has its own data folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5f2c7e0a9b1d3e48")
        }
    }

    /** A free user on a new process: FirebaseChecks is built again, with the usage counters the app starts with. */
    fun freeUser() {
        device()
        DataHolder.apply { COUNTER_IMAGE_TEXT = 5; COUNTER_OTHER_TOOLS = 2; COUNTER_IMAGE_EXCEL = 2 }
        FirebaseChecks.getInstance(RuntimeEnvironment.getApplication()).onDestroy()
    }

    /** The text on the clipboard, or "" when nothing was copied. */
    fun clipboardText() = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        .primaryClip?.getItemAt(0)?.text?.toString() ?: ""

    /** A connection with internet on the active network, as on a device that is online. */
    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Starts the activity that [from] started last, or null when it started none. */
    fun follow(from: Activity): Activity? {
        ShadowLooper.idleMainLooper()
        val next = shadowOf(from).nextStartedActivity ?: return null
        return start(next)
    }

    /** The texts that a person sees on the activity's screen, in view order. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Idles the main looper until [get] gives a value, for work that ends on other threads. */
    fun <T> until(what: String, get: () -> T?): T {
        repeat(600) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("$what never came; last toast: " + ShadowToast.getTextOfLatestToast())
    }
}
