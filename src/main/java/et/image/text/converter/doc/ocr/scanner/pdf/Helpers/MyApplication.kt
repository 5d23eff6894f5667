/*
 * Sets up PhUtils, ProxyUtil and ToolAnalyticsLogger when the process starts, before any activity
 * runs. Its helpers show an interstitial through PhUtils and then either finish the activity or
 * start an intent. It also holds a native ad and a shared native ad loader.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Helpers

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local.ProxyUtil
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger
import et.image.text.converter.doc.ocr.scanner.pdf.adsModule.NativeAdsClass

class MyApplication : Application() {

    var mainNativeAd: MaxAd? = null

    override fun onCreate() {
        super.onCreate()
        PhUtils.initialize(this)
        ProxyUtil.initialize(this)
        ToolAnalyticsLogger.initialize(this)
    }

    fun showInterstitial(activity: Activity, finishAfter: Boolean) {
        // The finish runs in the callback, once the interstitial flow is over; with finishAfter
        // false the activity stays open.
        PhUtils.showInterstitial(activity, Runnable { if (finishAfter) activity.finish() })
    }

    fun showInterstitialAndGo(activity: Activity, intent: Intent) {
        PhUtils.showInterstitial(activity, Runnable { activity.startActivity(intent) })
    }

    fun populateUnifiedNativeAdView(ad: MaxAd, adView: View) {
        NativeAdsClass(this).populateUnifiedNativeAdView(ad, adView)
    }

    companion object {
        var nativeAdLoader: MaxNativeAdLoader? = null
    }
}
