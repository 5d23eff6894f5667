/*
 * Splash screen built on PHSplashActivity that marks entry through the splash and starts ad
 * loading for three tools. Each FirebaseChecks counter is observed with the activity as lifecycle
 * owner. Every value a counter delivers that is at least defaultCount calls AdsHelper.init with
 * that tool's request type, so repeated emissions call init again.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.os.Bundle

import com.revenuecat.purchases.Offerings
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity

import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils

class SplashActivity : PHSplashActivity() {

    private val firebaseChecks by lazy { FirebaseChecks.getInstance(this) }
    private val adsHelper by lazy { AdsHelper.getInstance(this) }
    val sharedPrefUtils by lazy { SharedPrefUtils(this) }

    companion object{
        /**
         * With defaultCount at 0, any non-negative count, such as 0 or 3, triggers init, and only
         * negative values are skipped.
         */
        const val defaultCount = 0
        var splashOffering: Offerings? = null
        var currencyCode: String = ""
        var isFromSplash = false
        var IS_AD_FROM_SPLASH = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every creation, before the observers are registered; nothing here resets it.
        isFromSplash = true

        firebaseChecks.otherToolsCounter.observe(this) { count ->
            if (count >= defaultCount) {
                adsHelper.init(AdsHelper.REQUEST_TYPE_OTHERTOOLS)
            }
        }

        firebaseChecks.imageToExcelCounter.observe(this) { count ->
            if (count >= defaultCount) {
                adsHelper.init(AdsHelper.REQUEST_TYPE_IMAGETOEXCEL)
            }
        }

        firebaseChecks.imageToTextCounter.observe(this) { count ->
            if (count >= defaultCount) {
                adsHelper.init(AdsHelper.REQUEST_TYPE_IMAGETOTEXT)
            }
        }

        h.tryEmit(true)
    }
}
