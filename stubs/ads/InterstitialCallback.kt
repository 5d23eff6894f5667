// Stand-in for PremiumHelper's interstitial callback (not served).
package ads

open class InterstitialCallback {
    open fun onClosed() {}
}
