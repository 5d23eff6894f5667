/*
 * Mutable ad unit IDs, empty until assigned; AppOpenAdManager reads maxAppOpen once, when it is
 * constructed.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Helpers

object AdConfig {
    var nativeAdId: String = ""
    var interstitialAdId: String = ""
    var bannerAdId: String = ""
    var appOpenAdId: String = ""
    var maxInterstitial: String = ""
    var maxNativeBanner: String = ""
    var maxAppOpen: String = ""
}
