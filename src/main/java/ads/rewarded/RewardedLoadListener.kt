/*
 * Bridges AppLovin load events to the suspended load call in ApplovinRewardedAdapter. On success
 * or failure it first clears the adapter's loading state, then notifies the AdLoadCallback, then
 * resumes the coroutine with the ad or a Throwable. Display and reward events are ignored here
 * because RewardedShowListener takes over before the ad is shown.
 */
package ads.rewarded

import android.app.Activity
import admanager.AdLoadCallback
import adresult.AdResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import kotlinx.coroutines.CancellableContinuation
import logging.AppLogger

class RewardedLoadListener(
    private val continuation: CancellableContinuation<Any?>,
    private val loader: ApplovinRewardedAdapter,
    private val rewardedAd: MaxRewardedAd,
    private val callback: AdLoadCallback,
    private val activity: Activity
) : MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // When the continuation is cancelled or already resumed, a late callback returns early, so
        // it neither notifies the caller nor resumes a second time.
        if (!continuation.isActive) {
            AppLogger.warn("[RewardedManager] onAdLoaded. Job not active. Return")
            return
        }
        AppLogger.debug("[RewardedManager] Applovin rewarded loaded. AdUnitId=${ad.adUnitId}")
        loader.finishLoading()
        callback.onLoaded()
        // It resumes with the MaxRewardedAd instance rather than the MaxAd argument, because show
        // casts its ad to MaxRewardedAd.
        continuation.resumeWith(Result.success(rewardedAd))
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        if (!continuation.isActive) {
            AppLogger.debug("[RewardedManager] onAdFailedToLoad. Job not active. Return")
            return
        }
        AppLogger.error("[RewardedManager] Applovin rewarded loading failed. Error - ${error.message}")
        loader.finishLoading()
        val loadAdErr = AdResult.Error(error.message)
        callback.onLoadFailed(activity, loadAdErr)
        continuation.resumeWith(
            Result.failure(Throwable(error.message))
        )
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }
    override fun onAdHidden(ad: MaxAd) {
    }
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
    }
}
