/*
 * Keeps the banner's visibility in step with loading: visible after each successful load, gone
 * after a failed one. Other ad events change nothing.
 */
package et.image.text.converter.doc.ocr.scanner.pdf

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

/**
 * Shows the banner once an ad has loaded and hides it when loading fails.
 */
class BannerAdListener(private val adView: MaxAdView) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        adView.visibility = View.VISIBLE
    }

    /**
     * Because this sets GONE on every failure, a banner that loaded before is hidden if a later
     * load fails.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        adView.visibility = View.GONE
    }

    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}
}
