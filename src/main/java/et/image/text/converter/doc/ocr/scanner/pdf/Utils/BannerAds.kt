/*
 * Shows an AppLovin MAX banner inside a supplied layout and keeps it loaded. createBannerAd builds
 * one MaxAdView, then attaches it and starts loading only when billingModel reports no basic plan.
 * The listener callbacks then reveal the parent once an ad loads and request a new load after
 * failures or hiding.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

class BannerAds(val context: Context) : MaxAdViewAdListener {
    private val billingModel = BillingModel(context)
    /**
     * Null until createBannerAd runs. It stays set even when the plan check skips attaching it, so
     * later calls do nothing.
     */
    private var adView: MaxAdView? = null

    fun createBannerAd(rootView: ViewGroup) {
        if (adView == null) {
            adView = MaxAdView("YOUR_AD_UNIT_ID", context)

            // Users on the basic plan get no banner
            if (!billingModel.isBasicPlan()) {
                adView?.setListener(this)
                rootView.addView(adView)
                adView?.loadAd()
                System.out.println("CalledAgain:::")
            }
        }
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        Log.d("BannerAd::", "onAdLoaded: ")

        (adView?.parent as? ViewGroup)?.apply {
            // Only the parent container is made visible. If the view was never attached, parent is
            // null and nothing happens.
            visibility = View.VISIBLE
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.d("BannerAd::", "onAdFailedLoaded: ")
        // Retries one millisecond later on the main thread. No attempt count is kept, so every
        // failure schedules another load.
        val delayInMillis = 1L
        Handler(Looper.getMainLooper()).postDelayed({
            System.out.println("Retrying to load ad...")
            adView?.loadAd()
        }, delayInMillis)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Log.d("BannerAd::", "onAdDisplayFailedLoaded: ")
        val delayInMillis = 1L
        Handler(Looper.getMainLooper()).postDelayed({
            System.out.println("Retrying to load ad...")
            adView?.loadAd()
        }, delayInMillis)
    }

    override fun onAdHidden(maxAd: MaxAd) {
        adView?.loadAd()
    }

    override fun onAdClicked(maxAd: MaxAd) {
    }

    override fun onAdCollapsed(maxAd: MaxAd) {
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
    }

    override fun onAdExpanded(maxAd: MaxAd) {
    }

}
