/*
 * Shows an AppLovin MAX app-open ad each time the process comes to the foreground, unless the
 * billing model reports a basic plan. The constructor registers with ProcessLifecycleOwner,
 * creates the ad from AdConfig.maxAppOpen and sets itself as listener. onStart then calls
 * showAdIfAvailable. An ad counts as available only while it is ready and less than four hours
 * past loadTime. isAdShowing blocks a second show and is cleared when the ad is hidden or fails to
 * display.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Helpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SplashActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel

class AppOpenAdManager(private val context: Context) : LifecycleObserver, MaxAdListener{
    private var appOpenAd: MaxAppOpenAd? = null
    val billingModel = BillingModel(context)
        /**
         * Stamped by loadAd; while it is 0, or four hours or more old, the ad is treated as
         * unavailable.
         */
        private var loadTime = 0L
    private var isAdShowing = false // Flag to track if the ad is showing

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAd = MaxAppOpenAd(AdConfig.maxAppOpen, context)
        appOpenAd?.setListener(this)

        if (!billingModel.isBasicPlan()) {
            loadAd()
        }
    }


    private fun isAdAvailable(): Boolean {
        val dateDifference = System.currentTimeMillis() - loadTime
        // Example: stamped at t and checked at t plus 5 h gives 18,000,000 ms, which is not below
        // 14,400,000, so this returns false.
        return appOpenAd != null && (appOpenAd?.isReady == true) && (dateDifference < (DateUtils.HOUR_IN_MILLIS * 4))
    }
    /**
     * Only restamps loadTime here; hides, failures and skipped shows all call it, which restarts
     * the four-hour window.
     */
    private fun loadAd() {
        if (appOpenAd != null) {
        }
        loadTime = System.currentTimeMillis()
    }

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Each failure schedules one more loadAd call 3 s later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            loadAd()
        }, 3000) // Retry after 3 seconds
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
        isAdShowing = false
        loadAd()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        isAdShowing = false
        loadAd()
    }



    /**
     * Runs when the process moves to the foreground and passes a no-op dismissal callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
            showAdIfAvailable {}
    }



    fun showAdIfAvailable(onAdDismissed: () -> Unit) {

        // Returns without calling onAdDismissed, so a caller waiting on it gets no callback in
        // these cases.
        if (isAdShowing || billingModel.isBasicPlan()) {
            return
        }

        if (!isAdAvailable() || billingModel.isBasicPlan()) {
            // If the ad is not available or the plan is BASIC, skip showing
            loadAd()
            onAdDismissed()
            return
        }

        // Set before showAd so that an ON_START arriving mid-show returns early at the check
        // above.
        isAdShowing = true // Set flag to true when showing the ad

        appOpenAd?.showAd()

        // Each callback clears isAdShowing and reloads as the class's own callbacks do. When
        // SplashActivity.IS_AD_FROM_SPLASH is set, it clears that flag before calling
        // onAdDismissed, so the splash callback runs only once.
        appOpenAd?.setListener(
            object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    isAdShowing = false
                    loadAd()
                    if (SplashActivity.IS_AD_FROM_SPLASH) {
                        SplashActivity.IS_AD_FROM_SPLASH = false
                        onAdDismissed()
                    }
                }

                override fun onAdDisplayed(ad: MaxAd) {
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    isAdShowing = false
                    loadAd()
                    if (SplashActivity.IS_AD_FROM_SPLASH) {
                        SplashActivity.IS_AD_FROM_SPLASH = false
                        onAdDismissed()
                    }
                }

                override fun onAdHidden(ad: MaxAd) {
                    isAdShowing = false
                    loadAd()
                    if (SplashActivity.IS_AD_FROM_SPLASH) {
                        SplashActivity.IS_AD_FROM_SPLASH = false
                        onAdDismissed()
                    }
                }

                override fun onAdClicked(ad: MaxAd) {
                }
            }
        )
    }


}
