/*
 * Keeps three per-tool usage counts in shared preferences and mirrors each one into a LiveData for
 * observers and a static DataHolder field for direct reads. getInstance creates the single
 * instance, which loads the stored counts once. After that, each increment or decrement writes
 * preferences first and then pushes the stored result to both mirrors. Increments are capped at
 * Int.MAX_VALUE and decrements stop at zero. Queued actions run only through processQueuedActions,
 * and only while a connection is present.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import java.lang.ref.WeakReference

/**
 * Singleton that mirrors three usage counters from shared preferences into LiveData and DataHolder
 * fields.
 */
class FirebaseChecks private constructor(context: Context) {
    /**
     * Each counter has a private mutable backing field, exposed read-only below, so only this
     * class posts new values.
     */
    private val _imageToExcelCounter = MutableLiveData<Int>()

    private val _imageToTextCounter = MutableLiveData<Int>()

    private val _otherToolsCounter = MutableLiveData<Int>()

    /**
     * Holds only the application context, and only weakly; once that reference is cleared,
     * isNetworkAvailable reports no network.
     */
    private val contextRef: WeakReference<Context>
    /**
     * Run in insertion order and then emptied by processQueuedActions.
     */
    private val actionQueue: MutableList<() -> Unit> = ArrayList()
    @SuppressLint("HardwareIds")
    private val androidID: String = Settings.Secure.getString(
        context.getContentResolver(), Settings.Secure.ANDROID_ID
    )
    val sharedPrefUtils: SharedPrefUtils

    init {
        System.out.println("AndroidID::$androidID")
        contextRef = WeakReference(context.getApplicationContext())

        // Must be assigned before loadCountersFromPreferences runs, because loading reads through
        // it.
        sharedPrefUtils = SharedPrefUtils(context)
        loadCountersFromPreferences()
        listenToCounters()
    }


    private fun initializeCounters() {
    }

    val imageToExcelCounter: LiveData<Int>
        get() = _imageToExcelCounter

    val imageToTextCounter: LiveData<Int>
        get() = _imageToTextCounter

    val otherToolsCounter: LiveData<Int>
        get() = _otherToolsCounter

    /**
     * The defaults given to raiseCounter (2 here, 5 for image-to-text, 2 for other tools) are the
     * counts assumed when the key has never been written.
     */
    fun incrementImageToExcelCounter(conversions: Int) {
        val count = raiseCounter(StringsClass.COUNTER_IMAGE_EXCEL, 2, conversions)
        _imageToExcelCounter.setValue(count)
        DataHolder.COUNTER_IMAGE_EXCEL = count
    }

    fun incrementImageToTextCounter(conversions: Int) {
        val count = raiseCounter(StringsClass.COUNTER_IMAGE_TEXT, 5, conversions)
        _imageToTextCounter.setValue(count)
        DataHolder.COUNTER_IMAGE_TEXT = count
    }

    fun incrementOtherToolsCounter(conversions: Int) {
        val count = raiseCounter(StringsClass.COUNTER_OTHER_TOOLS, 2, conversions)
        _otherToolsCounter.setValue(count)
        DataHolder.COUNTER_OTHER_TOOLS = count
    }

    /**
     * Adds conversions to the stored count and stores the sum, capped at Int.MAX_VALUE (which the
     * screens show as unlimited).
     */
    private fun raiseCounter(key: String, defaultValue: Int, conversions: Int): Int {
        // Widening to Long before adding stops the sum from wrapping negative: a stored
        // 2,147,483,000 plus 1,000 gives 2,147,484,000, which is coerced down to 2,147,483,647. A
        // negative conversions value lowers the count, with no floor here.
        val count = (sharedPrefUtils.getInt(key, defaultValue).toLong() + conversions)
            .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        sharedPrefUtils.setInt(key, count)
        return count
    }

    fun listenToCounters() {
    }

    private val isNetworkAvailable: Boolean
        get() {
            // A connected active network counts as available; no active network, or a cleared
            // context, counts as unavailable.
            val context = contextRef.get()
            if (context == null) {
                return false
            } else {
                val connectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork =
                    connectivityManager.activeNetworkInfo
                return activeNetwork != null && activeNetwork.isConnected
            }
        }

    /**
     * Missing keys fall back to the current DataHolder values. setValue must run on the main
     * thread, so the first getInstance call must too.
     */
    private fun loadCountersFromPreferences() {
        _imageToExcelCounter.setValue(
            sharedPrefUtils.getInt(StringsClass.COUNTER_IMAGE_EXCEL, DataHolder.COUNTER_IMAGE_EXCEL)
        )
        _otherToolsCounter.setValue(
            sharedPrefUtils.getInt(
                StringsClass.COUNTER_OTHER_TOOLS,
                DataHolder.COUNTER_OTHER_TOOLS
            )
        )
        _imageToTextCounter.setValue(
            sharedPrefUtils.getInt(StringsClass.COUNTER_IMAGE_TEXT, DataHolder.COUNTER_IMAGE_TEXT)
        )
        // These !! assertions hold because each setValue above ran synchronously, so every
        // LiveData already has a value.
        DataHolder.COUNTER_IMAGE_EXCEL = _imageToExcelCounter.value!!
        DataHolder.COUNTER_OTHER_TOOLS = _otherToolsCounter.value!!
        DataHolder.COUNTER_IMAGE_TEXT = _imageToTextCounter.value!!
    }

    private fun queueAction(action: () -> Unit) {
        actionQueue.add(action)
    }

    /**
     * With no network the queue is left intact for a later call, such as the one
     * NetworkChangeReceiver makes on reconnect.
     */
    fun processQueuedActions() {
        if (!isNetworkAvailable) return

        for (action in actionQueue) {
            action.invoke()
        }
        // Clearing after the loop, rather than removing inside it, avoids changing the list while
        // it is being iterated.
        actionQueue.clear()
    }

    /**
     * Writes all three counts without touching the LiveData or DataHolder mirrors.
     */
    private fun saveCountersToPreferences(
        imageToExcelCount: Int,
        otherToolsCount: Int,
        imageToTextCount: Int
    ) {
        sharedPrefUtils.setInt(StringsClass.COUNTER_OTHER_TOOLS, otherToolsCount)
        sharedPrefUtils.setInt(StringsClass.COUNTER_IMAGE_EXCEL, imageToExcelCount)
        sharedPrefUtils.setInt(StringsClass.COUNTER_IMAGE_TEXT, imageToTextCount)
    }

    fun decrementImageToExcelCounter() {
        // Reads the stored value (default 2) and writes it back one lower, or 0 if it is already 0
        // or below, so 1 becomes 0 and 0 stays 0.
        sharedPrefUtils.setInt(
            StringsClass.COUNTER_IMAGE_EXCEL,
            if (sharedPrefUtils.getInt(
                    StringsClass.COUNTER_IMAGE_EXCEL,
                    2
                ) > 0
            ) sharedPrefUtils.getInt(
                StringsClass.COUNTER_IMAGE_EXCEL,
                2
            ) - 1 else 0
        )
        // Reading the value back from preferences means LiveData and DataHolder get exactly what
        // was stored.
        val count = sharedPrefUtils.getInt(
            StringsClass.COUNTER_IMAGE_EXCEL,
            2
        )
        _imageToExcelCounter.setValue(count)
        DataHolder.COUNTER_IMAGE_EXCEL = count
    }

    fun decrementImageToTextCounter() {
        // Same floor-at-zero step with a default of 5, so a never-written key is stored as 4 after
        // the first decrement.
        sharedPrefUtils.setInt(
            StringsClass.COUNTER_IMAGE_TEXT,
            if (sharedPrefUtils.getInt(
                    StringsClass.COUNTER_IMAGE_TEXT,
                    5
                ) > 0
            ) sharedPrefUtils.getInt(
                StringsClass.COUNTER_IMAGE_TEXT,
                5
            ) - 1 else 0
        )
        val count = sharedPrefUtils.getInt(
            StringsClass.COUNTER_IMAGE_TEXT,
            5
        )
        _imageToTextCounter.setValue(count)
        DataHolder.COUNTER_IMAGE_TEXT = count
    }

    fun decrementOtherToolsCounter() {
        // With the default of 2, a missing key is stored as 1 after the first call.
        sharedPrefUtils.setInt(
            StringsClass.COUNTER_OTHER_TOOLS,
            if (sharedPrefUtils.getInt(
                    StringsClass.COUNTER_OTHER_TOOLS,
                    2
                ) > 0
            ) sharedPrefUtils.getInt(StringsClass.COUNTER_OTHER_TOOLS, 2) - 1 else 0
        )
        val count = sharedPrefUtils.getInt(
            StringsClass.COUNTER_OTHER_TOOLS,
            2
        )
        _otherToolsCounter.setValue(count)
        DataHolder.COUNTER_OTHER_TOOLS = count
    }

    fun onDestroy() {
        // The next getInstance builds a fresh instance that reloads the counters from preferences;
        // this instance's queued actions go with it.
        INSTANCE = null // Clear the instance to allow garbage collection
    }

    companion object {
        @Volatile
        private var INSTANCE: FirebaseChecks? = null

        fun getInstance(context: Context): FirebaseChecks {
            // The volatile read skips the lock once INSTANCE is set, and the second check inside
            // the lock stops two threads from both constructing an instance.
            return INSTANCE ?: synchronized(this) {
                // Passing the application context keeps the singleton from holding on to an
                // Activity.
                INSTANCE ?: FirebaseChecks(context.getApplicationContext()).also { INSTANCE = it }
            }
        }
    }
}
