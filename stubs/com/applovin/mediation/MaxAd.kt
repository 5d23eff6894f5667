// Stand-in for AppLovin MAX (plan: no ad network here): no ad ever loads; every load ends in its failure callback.
package com.applovin.mediation

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.nativeAds.MaxNativeAd

interface MaxAd {
    val nativeAd: MaxNativeAd?
}

interface MaxError {
    val message: String
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

enum class MaxAdFormat {
    BANNER;

    /** Banner size in dp for the screen width: 50 dp high, 90 dp from 728 dp wide. */
    fun getAdaptiveSize(context: Context): Size {
        val metrics = context.resources.displayMetrics
        val width = (metrics.widthPixels / metrics.density).toInt()
        return Size(width, if (width >= 728) 90 else 50)
    }

    class Size(val width: Int, val height: Int)
}

internal object NoFill : MaxError {
    override val message = "No fill"
}

/** Hands a load failure to the main thread, as an ad network answers later. */
internal fun postNoFill(report: () -> Unit) {
    Handler(Looper.getMainLooper()).post(report)
}
