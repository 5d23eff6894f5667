/*
 * Gathers ad consent through Google's User Messaging Platform and exposes the resulting status.
 * getInstance builds one shared instance with double-checked locking and keeps the
 * ConsentInformation for the first context passed. gatherConsent refreshes the consent info, shows
 * the consent form only if it is required, and reports to the listener with a FormError that is
 * null on success. canRequestAds and isPrivacyOptionsRequired read the stored status, so they
 * reflect the latest gathering once it completes.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Helpers

import android.app.Activity
import android.content.Context

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
    ) {
        // Debug settings mark one hashed device ID as a test device and affect only that device.
        val debugSettings =
            ConsentDebugSettings.Builder(activity)
                .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
                .build()

        val params =
            ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings)
                .build()

        // Both branches end in consentGatheringComplete, so every outcome, whether the update or
        // the form fails or succeeds, reaches the listener once.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity,
                ) { loadAndShowError ->

                    onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError)
                }
            },
            { requestConsentError -> 
                // Consent gathering failed.
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            },
        )
    }

    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    val isPrivacyOptionsRequired: Boolean
        get() =
            consentInformation.privacyOptionsRequirementStatus ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener,
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity,
            onConsentFormDismissedListener,
        )
    }

    companion object {
        /**
         * Volatile so that a thread skipping the lock sees a fully published instance; the second
         * null check inside synchronized stops two threads from both constructing it.
         */
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
    }
}
