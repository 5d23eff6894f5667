/*
 * Loads and shows AppLovin MAX rewarded ads for the AdManager base. Loading suspends until
 * RewardedLoadListener resumes the coroutine with the ad or a failure. Showing swaps in
 * RewardedShowListener, so show must receive the object that load returned.
 */
package ads.rewarded

import android.app.Activity
import admanager.AdLoadCallback
import admanager.AdManager
import admanager.AdShowCallback
import com.applovin.mediation.ads.MaxRewardedAd
import kotlinx.coroutines.P_2
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger

class ApplovinRewardedAdapter(p: P_2) : AdManager<MaxRewardedAd>(p) {

    /**
     * The loading flag is set before the SDK request and stays set until the listener calls
     * finishLoading on success or failure.
     */
    override suspend fun load(
        activity: Activity,
        adUnitId: String,
        callback: AdLoadCallback
    ): Any? = suspendCancellableCoroutine { continuation ->
        isLoading.set(true)
        callback.onLoadStarted()
        AppLogger.debug("[RewardedManager] Applovin start ad loading. AdUnitId=$adUnitId")
        val ad = MaxRewardedAd.getInstance(adUnitId)
        ad.setRevenueListener(AdRevenueTracker)
        ad.setListener(RewardedLoadListener(continuation, this, ad, callback, activity))
        ad.loadAd()
    }

    override fun show(activity: Activity, ad: Any?, callback: AdShowCallback) {
        val maxAd = ad as MaxRewardedAd
        // This replaces the load listener on the same instance, so later SDK events go to the show
        // callbacks instead.
        maxAd.setListener(RewardedShowListener(callback, this))
        maxAd.showAd(activity)
    }
}
