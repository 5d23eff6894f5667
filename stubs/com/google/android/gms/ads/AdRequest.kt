// Stand-in for the Google Mobile Ads request, listener, size and error types (its current SDK is not served).
package com.google.android.gms.ads

import android.content.Context

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

class LoadAdError(val message: String) {
    val cause: LoadAdError?
        get() = null
    val responseInfo: String?
        get() = null
}

class AdSize private constructor() {
    companion object {
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize()
    }
}
