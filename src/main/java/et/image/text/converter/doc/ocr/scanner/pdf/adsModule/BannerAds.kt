package et.image.text.converter.doc.ocr.scanner.pdf.adsModule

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
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel

/**
 * Holds at most one banner view per instance and listens to its events. Unused callbacks stay
 * empty.
 */
class BannerAds(val context: Context): MaxAdViewAdListener {
    private var adView: MaxAdView? = null
    private val billingModel:BillingModel=BillingModel(context)
    fun createBannerAd(rootView: ViewGroup,) {

        // Stops a repeat call from creating or adding a second banner.
        if(adView==null)
        {
            adView = MaxAdView("YOUR_MAX_BANNER_AD_UNIT_ID", context )
            // The view is created in both cases but only gets a listener and a place in rootView
            // when not on the basic plan.
            if(!billingModel.isBasicPlan()) {
                adView!!.setListener(this)
                rootView.addView(adView)
                if (adView != null) {
                }
                println("CalledAgain:::")

            }
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        Log.d("BannerAd::","onAdLoaded: ")
        adView?.let {
            val viewParent = it.parent
            // Only a MaxAdView parent is made visible. A banner added straight to a plain
            // ViewGroup keeps its visibility.
            if (viewParent != null && viewParent is MaxAdView) {
                viewParent.visibility = View.VISIBLE

            }
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {

    }

    override fun onAdHidden(ad: MaxAd) {
        // Delayed callbacks run on the main thread, so they may touch views.
        Handler(Looper.getMainLooper()).postDelayed({
            adView?.let {

            }
        }, 2000)
    }

    override fun onAdClicked(ad: MaxAd) {

    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.d("BannerAd::","onAdFailedLoaded: ")
        Handler(Looper.getMainLooper()).postDelayed({
            println("Retrying to load ad...")
            adView?.let {

            }
        }, 3000)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Log.d("BannerAd::","onAdDisplayFailedLoaded: ")
        Handler(Looper.getMainLooper()).postDelayed({
            println("Retrying to load ad...")
            adView?.let {

            }
        }, 3000)
    }

    override fun onAdExpanded(ad: MaxAd) {

    }

    override fun onAdCollapsed(ad: MaxAd) {

    }
}
