// Stand-in for AppLovin MAX native ads (plan: no ad network here): no native ad loads; loads end in onNativeAdLoadFailed.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.NoFill
import com.applovin.mediation.postNoFill

interface MaxNativeAd {
    val title: String?
    val body: String?
    val callToAction: String?
    val mainImage: MaxNativeAdImage?
    val starRating: Double?

    interface MaxNativeAdImage {
        val drawable: Drawable?
    }
}

class MaxNativeAdView(context: Context) : FrameLayout(context)

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAdLoader(private val adUnitId: String, context: Context) {
    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    /**
     * Unlike AppLovin MAX, no native ad ever loads: each load posts onNativeAdLoadFailed with "No
     * fill" to the main thread.
     */
    fun loadAd() = postNoFill { listener?.onNativeAdLoadFailed(adUnitId, NoFill) }

    fun destroy(ad: MaxAd) {}
}
