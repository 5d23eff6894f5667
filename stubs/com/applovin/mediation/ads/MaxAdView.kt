// Stand-in for AppLovin MAX banner and app-open ads (plan: no ad network here): shows nothing; loads end in onAdLoadFailed.
package com.applovin.mediation.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.NoFill
import com.applovin.mediation.postNoFill

class MaxAdView : FrameLayout {
    private val adUnitId: String
    private var listener: MaxAdViewAdListener? = null

    constructor(adUnitId: String, context: Context) : super(context) {
        this.adUnitId = adUnitId
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        adUnitId = ""
    }

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun setExtraParameter(key: String, value: String?) {}

    fun loadAd() = postNoFill { listener?.onAdLoadFailed(adUnitId, NoFill) }
}

class MaxAppOpenAd(private val adUnitId: String, context: Context) {
    private var listener: MaxAdListener? = null

    val isReady: Boolean
        get() = false

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun loadAd() = postNoFill { listener?.onAdLoadFailed(adUnitId, NoFill) }

    /** Nothing is ever ready, so there is nothing to show. */
    fun showAd() {}
}
