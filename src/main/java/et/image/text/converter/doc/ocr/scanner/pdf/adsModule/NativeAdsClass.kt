package et.image.text.converter.doc.ocr.scanner.pdf.adsModule

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.AdConfig
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.MyApplication
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel

/**
 * Loads native banner ads into a given FrameLayout, but not on the basic plan.
 */
class NativeAdsClass(val context: Context) {
    val billingModel:BillingModel=BillingModel(context)
    private var mainNativeAd: MaxAd? = null
    fun loadNativeBannerAd(adLayout: FrameLayout) {
        if(!billingModel.isBasicPlan()) {


            // An empty native unit id in AdConfig turns loading off.
            if (AdConfig.maxNativeBanner.isNotEmpty()) {

                // Each call replaces the shared loader in MyApplication, so the callbacks below
                // always act on the newest one.
                MyApplication.nativeAdLoader =
                    MaxNativeAdLoader(AdConfig.maxNativeBanner, context)
                MyApplication.nativeAdLoader!!.setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                        // Destroys the ad shown before, so only one loaded ad is held at a time.
                        mainNativeAd?.let {
                            MyApplication.nativeAdLoader!!.destroy(it)

                        }
                        Log.d("NativeAd:::", "onNativeAdLoaded: ")

                        mainNativeAd = ad

                        val view: View =
                            LayoutInflater.from(context)
                                .inflate(R.layout.native_banner_ad, null)


                        // Each load adds another inflated view, and adLayout is not cleared first.
                        adLayout.addView(view)
                        populateUnifiedNativeAdView(ad, view)

                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                        Log.d("NativeAd:::", "onNativeAdLoadedFailed: " + error.message)
                        mainNativeAd = null
                        // Retries after 2000 ms with no cap on attempts. Each retry builds a fresh
                        // loader and listener.
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadNativeBannerAd(adLayout)
                        }, 2000)
                    }

                    override fun onNativeAdClicked(ad: MaxAd) {

                    }
                })
                MyApplication.nativeAdLoader!!
            }

        }
    }


    fun populateUnifiedNativeAdView(ad: MaxAd, adView: View) {
        // Leaves the views untouched when the ad has no native asset data.
        val nativeAd: MaxNativeAd = ad.nativeAd ?: return

        val mediaView = adView.findViewById<FrameLayout>(R.id.ad_media)
        val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
        val bodyView = adView.findViewById<TextView>(R.id.ad_body)
        val callToActionView = adView.findViewById<Button>(R.id.ad_call_to_action)
        val iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)
        val ratingBar = adView.findViewById<RatingBar>(R.id.ad_stars)

        // Set other ad assets

        headlineView.text = nativeAd.title
        bodyView.text = nativeAd.body
        callToActionView.text = nativeAd.callToAction

        println("Native Ad Data: $nativeAd")

        // The main image goes in the icon slot, and the slot is hidden when there is no image.
        if (nativeAd.mainImage != null) {
            println("Icon Available: ${nativeAd.mainImage?.drawable}")
            iconView.setImageDrawable(nativeAd.mainImage!!.drawable)
            iconView.visibility = View.VISIBLE
        } else {
            println("Icon Not Available")
            iconView.visibility = View.GONE
        }




        // The rating bar appears only when the ad has a star rating.
        if (nativeAd.starRating != null) {
            ratingBar.visibility = View.VISIBLE
            ratingBar.rating = nativeAd.starRating!!.toFloat()
        } else {
            ratingBar.visibility = View.GONE
        }
    }



}
