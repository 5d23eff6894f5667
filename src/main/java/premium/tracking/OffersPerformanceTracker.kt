/*
 * Holds timing data for one offers load at a time in loadingData. On finish it stamps the end
 * time, clears the slot and passes the record to a task that runs only when performance events are
 * enabled in config. A lazily created shared instance gives callers one tracker.
 */
package premium.tracking

import dispatch.IndexedTask
import java.util.LinkedList

internal class OffersPerformanceTracker : PerformanceEvents() {
    /**
     * Mutable timing and cache fields filled in while offers load; each time field stays 0 until
     * it is set.
     */
    internal data class SkuLoadingData(
        var offersStartLoadTime: Long = 0,
        var offersEndLoadTime: Long = 0,
        var offersCacheHit: Boolean = false,
        var screenName: String = "",
        val isOneTimeOffer: Boolean = false,
        var updateOffersCacheStart: Long = 0,
        var updateOffersCacheEnd: Long = 0,
        val failedSkuList: LinkedList<String> = LinkedList(),
        var cachePrepared: Boolean = false
    ) : FormatUtils()

    var loadingData: SkuLoadingData? = null

    fun finishOffersLoading() {
        loadingData?.let {
            it.offersEndLoadTime = System.currentTimeMillis()
            // The slot is cleared before the task is queued, so a second finish call without a new
            // loadingData does nothing.
            loadingData = null
            runIfPerformanceEnabled(IndexedTask(it, 1))
        }
    }

    companion object {
        private var instance: OffersPerformanceTracker? = null

        /**
         * Creates the tracker on the first call and returns that same object afterwards.
         */
        fun getInstance(): OffersPerformanceTracker {
            if (instance == null) {
                instance = OffersPerformanceTracker()
            }
            return instance!!
        }
    }
}
