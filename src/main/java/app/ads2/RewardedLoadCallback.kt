/*
 * Ends the suspended load started by RewardedManager.loadAd. It resumes the waiting coroutine with
 * the loaded ad, or with an exception if loading failed. Every outcome calls
 * manager.finishLoading(), matching the isLoading.set(true) made when the load began. If the
 * coroutine is no longer active, for example after cancellation, only finishLoading runs: the
 * callback is not notified and the continuation is left untouched.
 */
package app.ads2

import android.app.Activity
import app.ads.AdLoadCallback
import app.logging.AppLogger
import app.results.AdResult
import app.revenue.PaidEventHandler
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RewardedLoadCallback(
    private val continuation: CancellableContinuation<RewardedAd?>,
    private val manager: RewardedManager,
    private val callback: AdLoadCallback,
    private val adUnitId: String,
    private val activity: Activity
) : RewardedAdLoadCallback() {

    /**
     * The load callback hears of the failure before the waiting coroutine is resumed. The caller
     * of loadAd then sees a RuntimeException carrying AdMob's message, not a null result.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        if (!continuation.isActive) {
            AppLogger.d("[RewardedManager] onAdFailedToLoad. Job not active. Return")
            manager.finishLoading()
            return
        }
        AppLogger.w("[RewardedManager] AdMob rewarded ad loading failed. Error - ${error.message}")
        manager.finishLoading()
        callback.onLoadError(activity, AdResult.Failure(error.message))
        continuation.resumeWithException(RuntimeException(error.message))
    }

    /**
     * The paid-event handler is attached before the ad is handed back, so revenue events from any
     * later show reach the manager under this unit id.
     */
    override fun onAdLoaded(ad: RewardedAd) {
        if (!continuation.isActive) {
            AppLogger.i("[RewardedManager] onAdLoaded. Job not active. Return")
            manager.finishLoading()
            return
        }
        AppLogger.d("[RewardedManager] AdMob rewarded ad loaded. AdUnitId=${ad.adUnitId}")
        ad.onPaidEventListener = PaidEventHandler(manager, adUnitId, ad)
        manager.finishLoading()
        callback.onLoadSuccessful()
        continuation.resume(ad)
    }
}
