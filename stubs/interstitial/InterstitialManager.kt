// Stand-in for PremiumHelper's interstitials (not served): counts the request, shows nothing, reports it closed.
package interstitial

import android.app.Activity
import ads.InterstitialCallback

class InterstitialManager {
    var requests = 0

    fun showInterstitial(activity: Activity, callback: InterstitialCallback) {
        requests++
        callback.onClosed()
    }
}
