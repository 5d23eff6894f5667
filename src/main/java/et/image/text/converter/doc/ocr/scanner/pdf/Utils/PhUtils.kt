/*
 * Exposes the app's ad, purchase, rating, consent, settings and remote-configuration features
 * through static-callable functions that all work on one shared PremiumHelper instance.
 * initialize(Application) builds a default configuration map from app resources and checks it. It
 * also finds the main, intro and warm-splash activity classes through intent-filter queries, then
 * creates that instance exactly once. The config getters and the forwarding functions all reach
 * the instance through PremiumHelper.getInstance(), so they depend on initialize having run.
 * Rewarded-ad requests share the rewarded manager's pendingCallback slot, which is guarded by a
 * lock.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Utils

import activitycallbacks.NextActivityCallbacks
import ads.AdResult
import ads.InterstitialCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.zipoapps.premium.relaunch.RelaunchActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker
import com.zipoapps.premiumhelper.ui.settings.ConsentHelper
import com.zipoapps.premiumhelper.ui.settings.Deserializer
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import com.zipoapps.premiumhelper.ui.settings.PhSettingsFragment
import com.zipoapps.premiumhelper.ui.splash.WarmSplashActivity
import core.ConfigKeys
import core.HappyMomentCallback
import et.image.text.converter.doc.ocr.scanner.pdf.R
import extensions.AndroidExtensions
import interstitial.InterstitialManager
import kotlinx.coroutines.launch
import logging.Logger
import permissions.PermissionCallback
import permissions.PermissionRequester
import permissions.PermissionResultHandler
import app.rate.RateBarDialogStyle
import rewarded.AdShowCallback
import rewarded.RewardedManager
import rewarded.RewardedRequestCallback

object PhUtils {


    /**
     * There is no caching here: each call asks the configuration again, so a changed value is seen
     * on the next call. The second getString argument is the value returned when the key has none.
     */
    @JvmStatic
    fun getImageToTextApiKey(): String {
        return PremiumHelper.getInstance().configuration.getString(
            CONFIG_IMAGE_TO_TEXT_API_KEY,
            ""
        )
    }

    /**
     * Returns the Google image-to-text API key stored in the configuration.
     */
    @JvmStatic
    fun getImageToTextGoogleApiKey(): String {
        return PremiumHelper.getInstance().configuration.getString(
            CONFIG_IMAGE_TO_TEXT_GOOGLE_API_KEY,
            ""
        )
    }

    /**
     * Returns the Gemini API key stored in the configuration.
     */
    @JvmStatic
    fun getGeminiApiKey(): String {
        return PremiumHelper.getInstance().configuration.getString(
            CONFIG_GEMINI_API_KEY,
            ""
        )
    }

    /**
     * Returns the Gemini model id stored in the configuration.
     */
    @JvmStatic
    fun getGeminiModel(): String {
        // Unlike the key getters, this one falls back to a named default model id instead of a
        // blank value.
        return PremiumHelper.getInstance().configuration.getString(
            CONFIG_GEMINI_MODEL,
            CONFIG_GEMINI_MODEL_DEFAULT
        )
    }

    /**
     * Returns the base API URL stored in the configuration.
     */
    @JvmStatic
    fun getBaseAPiUrl(): String {
        // Falls back to CONFIG_BASE_API_URL_DEFAULT when the configuration holds no value for the
        // key.
        return PremiumHelper.getInstance().configuration.getString(
            CONFIG_BASE_API_URL_KEY,
            CONFIG_BASE_API_URL_DEFAULT
        )
    }

    /**
     * Returns the conversion API key stored in the configuration.
     */
    @JvmStatic
    fun getConversionApiKey(): String {
        return PremiumHelper.getInstance().configuration.getString(
            CONFIG_CONVERSION_API_KEY,
            ""
        )
    }



    /**
     * Builds a Deserializer with only the builder's defaults. getPhSettingsFragment(Context) and
     * the default argument of openPhSettings use it when the caller supplies no config.
     */
    @JvmStatic
    fun buildDefaultSettingsConfig(context: Context): Deserializer =
        Deserializer.Builder()
            .build()


    /**
     * These are lookup keys into the configuration, not the values themselves; only the two
     * *_DEFAULT entries are returned as values.
     */
    private val CONFIG_GEMINI_API_KEY = "gemini_api_key"
    private val CONFIG_GEMINI_MODEL = "app_gemini_model"
    private val CONFIG_GEMINI_MODEL_DEFAULT = "gemini-2.5-flash"
    private val CONFIG_IMAGE_TO_TEXT_API_KEY = "image_to_text_api_key"
    private val CONFIG_IMAGE_TO_TEXT_GOOGLE_API_KEY = "image_to_text_google_api_key"
    private val CONFIG_BASE_API_URL_KEY = "base_api_url"
    private val CONFIG_BASE_API_URL_DEFAULT = "https://www.textconvert.example"
    private val CONFIG_CONVERSION_API_KEY = "conversion_api_key"

    @JvmStatic
    fun getPhSettingsFragment(context: Context) =
        getPhSettingsFragment(buildDefaultSettingsConfig(context))

    @JvmStatic
    fun getPhSettingsFragment(config: Deserializer): PhSettingsFragment {
        PremiumHelper.getInstance()
        return PhSettingsFragment()
            .apply { arguments = config.toBundle() }
    }

    @JvmStatic
    fun initialize(application: Application) {
        // Values are typed Any? because the map mixes strings, booleans and integers read from
        // resources. It is keyed by each ConfigKeys entry's key string and later becomes the
        // default configuration.
        val defaultConfiguration: MutableMap<String, Any?> = HashMap()
        defaultConfiguration[ConfigKeys.PH_SUPPORT_EMAIL.key] =
            application.getString(R.string.pref_key_content_rate_desc)
        defaultConfiguration[ConfigKeys.PH_SUPPORT_VIP_EMAIL.key] =
            application.getString(R.string.pref_key_content_terms)
        defaultConfiguration[ConfigKeys.MAIN_SKU.key] = application.getString(R.string.yearly)
        defaultConfiguration[ConfigKeys.ONETIME_OFFER.key] = application.getString(R.string.weekly)
        defaultConfiguration[ConfigKeys.ONETIME_OFFER_STRIKETHROUGH.key] = application.getString(R.string.weekly_ongoing)
        defaultConfiguration[ConfigKeys.ADDITIONAL_SKU.key] = application.getString(R.string.test)
        defaultConfiguration[ConfigKeys.ADMOB_NATIVE_ID.key] = application.getString(R.string.admob_native_id)
        defaultConfiguration[ConfigKeys.ADMOB_INTERSTITIAL_ID.key] = application.getString(R.string.admob_interstitial_id)
        defaultConfiguration[ConfigKeys.ADMOB_APP_OPEN_ID.key] = application.getString(R.string.admob_app_open_id)
        defaultConfiguration[ConfigKeys.ADMOB_REWARDED_ID.key] = application.getString(R.string.admob_rewarded_id)
        defaultConfiguration[ConfigKeys.ADMOB_BANNER_ID.key] = application.getString(R.string.admob_banner_id)
        defaultConfiguration[ConfigKeys.APPLOVIN_MREC_ID.key] = application.getString(R.string.applovin_mrec_id)
        defaultConfiguration[ConfigKeys.APPLOVIN_BANNER_ID.key] = application.getString(R.string.applovin_banner_id)
        defaultConfiguration[ConfigKeys.APPLOVIN_INTERSTITIAL_ID.key] = application.getString(R.string.applovin_interstitial_id)
        defaultConfiguration[ConfigKeys.APPLOVIN_REWARDED_ID.key] = application.getString(R.string.applovin_rewarded_id)
        // Boolean entries come from bool resources through AndroidExtensions.readBoolean, even for
        // keys that name colours.
        defaultConfiguration[ConfigKeys.BTN_BG.key] = AndroidExtensions.readBoolean(application, R.bool.ph_btn_bg)
        defaultConfiguration[ConfigKeys.COLOR_SELECTED.key] = AndroidExtensions.readBoolean(application, R.bool.ph_color_selected)
        defaultConfiguration[ConfigKeys.COLOR_ACCENT.key] = AndroidExtensions.readBoolean(application, R.bool.ph_color_accent)
        defaultConfiguration[ConfigKeys.HIGHLIGHT.key] = AndroidExtensions.readBoolean(application, R.bool.ph_highlight)
        defaultConfiguration[ConfigKeys.TEXT_COLOR_PRIMARY.key] = AndroidExtensions.readBoolean(application, R.bool.ph_text_color_primary)
        defaultConfiguration[ConfigKeys.COLOR_BACKGROUND.key] = AndroidExtensions.readBoolean(application, R.bool.ph_color_background)
        defaultConfiguration[ConfigKeys.COLOR_ICON.key] = AndroidExtensions.readBoolean(application, R.bool.ph_color_icon)
        defaultConfiguration[ConfigKeys.TEXT_COLOR_SECONDARY.key] = AndroidExtensions.readBoolean(application, R.bool.ph_text_color_secondary)
        defaultConfiguration[ConfigKeys.TEXT_COLOR_TERTIARY.key] = AndroidExtensions.readBoolean(application, R.bool.ph_text_color_tertiary)
        defaultConfiguration[ConfigKeys.IC_MENU_ONBOARD.key] = AndroidExtensions.readBoolean(application, R.bool.ph_ic_menu_onboard)
        defaultConfiguration[ConfigKeys.TERMS_URL.key] = application.getString(R.string.url_pref_terms)
        defaultConfiguration[ConfigKeys.PRIVACY_URL.key] = application.getString(R.string.url_pref_private)
        defaultConfiguration[ConfigKeys.ADS_PROVIDER.key] = application.getString(R.string.main_ads_provider)
        defaultConfiguration[ConfigKeys.PREMIUM_FEATURE_ICON_URL.key] = application.getString(R.string.premium_feature_icon_url)
        defaultConfiguration[ConfigKeys.PERMISSION_SETTING_ICON_URL.key] =
            application.getString(R.string.permission_setting_icon_url)
        // Integer entries come from integer resources through AndroidExtensions.readInteger.
        defaultConfiguration[ConfigKeys.ICON_PH_THEME.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_ph_theme)
        defaultConfiguration[ConfigKeys.ICON_NO_ADS.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_no_ads)
        defaultConfiguration[ConfigKeys.ICON_ONBOARD.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_onboard)
        defaultConfiguration[ConfigKeys.ICON_PREF_BACK.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_pref_back)
        defaultConfiguration[ConfigKeys.COLOR_GOLD.key] = AndroidExtensions.readBoolean(application, R.bool.ph_color_gold)
        defaultConfiguration[ConfigKeys.BUTTON_STATE_INFO_COLOR.key] =
            AndroidExtensions.readBoolean(application, R.bool.ph_button_state_info_color)
        defaultConfiguration[ConfigKeys.BUTTON_STATE_ERROR_COLOR.key] =
            AndroidExtensions.readBoolean(application, R.bool.ph_button_state_error_color)
        defaultConfiguration[ConfigKeys.AD_DISCLAIMER_TEXT_COLOR.key] = AndroidExtensions.readBoolean(application, R.bool.ph_ad_disclaimer_text_color)
        defaultConfiguration[ConfigKeys.PROGRESS_COLOR.key] = AndroidExtensions.readBoolean(application, R.bool.ph_progress_color)
        defaultConfiguration[ConfigKeys.ICON_PREMIUM_FEATURE06.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_premium_feature06)
        defaultConfiguration[ConfigKeys.PERMISSION_SETTING_HEADING.key] = application.getString(R.string.permission_setting_heading)
        defaultConfiguration[ConfigKeys.ICON_PERMISSION_GALLERY.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_permission_gallery)
        defaultConfiguration[ConfigKeys.ICON_PERMISSION_STORAGE.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_permission_storage)
        defaultConfiguration[ConfigKeys.ICON_PERMISSION_CAMERA.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_permission_camera)
        defaultConfiguration[ConfigKeys.ICON_PERMISSION_PHOTO.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_permission_photo)
        defaultConfiguration[ConfigKeys.PERMISSION_SETTING_BUTTON_LABEL.key] =
            application.getString(R.string.permission_setting_button_label)
        defaultConfiguration[ConfigKeys.ICON_PREF_RATE.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_pref_rate)
        defaultConfiguration[ConfigKeys.VIEW_IV_OVERLAY_BG.key] = AndroidExtensions.readBoolean(application, R.bool.ph_view_iv_overlay_bg)
        defaultConfiguration[ConfigKeys.VIEW_BG_OVERLAY_BG.key] = AndroidExtensions.readBoolean(application, R.bool.ph_view_bg_overlay_bg)
        defaultConfiguration[ConfigKeys.VIEW_OVERLAY_BG.key] = AndroidExtensions.readBoolean(application, R.bool.ph_view_overlay_bg)
        defaultConfiguration[ConfigKeys.ICON_PREF_LANGUAGE.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_pref_language)
        defaultConfiguration[ConfigKeys.ICON_PREMIUM_FEATURE01.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_premium_feature01)
        defaultConfiguration[ConfigKeys.ICON_PREMIUM_FEATURE02.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_premium_feature02)
        defaultConfiguration[ConfigKeys.ICON_PERMISSION_CARD_BG.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_permission_card_bg)
        defaultConfiguration[ConfigKeys.IMAGE_BG_COLOR.key] = AndroidExtensions.readBoolean(application, R.bool.ph_image_bg_color)
        defaultConfiguration[ConfigKeys.ICON_PREF_APPLICATION.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_pref_application)
        defaultConfiguration[ConfigKeys.RATE_DIALOG_TYPE.key] =
            application.getString(R.string.url_pref_share)
        defaultConfiguration[ConfigKeys.RATE_URL.key] =
            application.getString(R.string.url_pref_rate)
        defaultConfiguration[ConfigKeys.ICON_PREF_HELPS.key] = AndroidExtensions.readInteger(application, R.integer.ph_icon_pref_helps)
        defaultConfiguration[ConfigKeys.SUPPORT_LABEL.key] = application.getString(R.string.support)
        // Six colour resource ids are passed by position, so their order must match the
        // RateBarDialogStyle constructor.
        val rateBarDialogStyle = RateBarDialogStyle(
            R.color.template_rate_bg,
            R.color.template_rate_button_bg,
            R.color.template_rate_button_text,
            R.color.template_rate_header_bg,
            R.color.template_rate_header_text,
            R.color.template_rate_text
        )
        val adMobExtras = Bundle()
        val consentDeviceId = application.getString(R.string.debug_device_id)
        // consent_device_id is put into the AdMob extras only when the resource string is
        // non-empty; otherwise the key is absent, not blank.
        if (consentDeviceId.isNotEmpty()) {
            adMobExtras.putString("consent_device_id", consentDeviceId)
        }
        val deviceIds = application.resources.obtainTypedArray(R.array.debug_device_ids)
        val advertisingIds: MutableList<String?> = ArrayList()
        for (i in 0 until deviceIds.length()) {
            advertisingIds.add(deviceIds.getString(i))
        }
        deviceIds.recycle()
        adMobExtras.putStringArray("test_advertising_ids", advertisingIds.filterNotNull().toTypedArray())
        val packageManager = application.packageManager
        var introActivityClass: Class<*>? = null
        // The intent is limited to this app's own package, so only activities declared in its
        // manifest with this action are found.
        val introActivities = packageManager.queryIntentActivities(
            Intent("com.premiumhelper.INTRO_ACTIVITY").setPackage(application.packageName),
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // The intro activity is optional. Zero matches leave it null, one match loads that class
        // by name, and two or more make check throw IllegalStateException.
        if (introActivities.isEmpty()) {
            introActivityClass = null
        } else {
            check(introActivities.size <= 1) {
                "PremiumHelper: Please configure only one activity class with filter action <com.premiumhelper.INTRO_ACTIVITY>"
            }
            introActivityClass = Class.forName(introActivities.first().activityInfo.name)
        }
        val mainActivities = packageManager.queryIntentActivities(
            Intent("com.premiumhelper.MAIN_ACTIVITY").setPackage(
                application.packageName
            ), PackageManager.MATCH_DEFAULT_ONLY
        )
        // The main activity is mandatory and must be unique: zero or more than one match throws
        // IllegalStateException.
        check(mainActivities.size == 1) {
            "PremiumHelper: Please configure only one activity class with filter action <com.premiumhelper.MAIN_ACTIVITY>"
        }
        val mainActivityClass: Class<*> =
            Class.forName(mainActivities.first().activityInfo.name)
        val warmSplashActivities = packageManager.queryIntentActivities(
            Intent("com.premiumhelper.WARM_SPLASH_ACTIVITY").setPackage(application.packageName),
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // With no declared warm-splash activity, the library's WarmSplashActivity is used. A
        // single declared one replaces it, and more than one throws.
        val splashActivityClass: Class<*> = if (warmSplashActivities.isEmpty()) {
            WarmSplashActivity::class.java
        } else {
            check(warmSplashActivities.size <= 1) {
                "PremiumHelper: Please configure only one activity class with filter action <com.premiumhelper.WARM_SPLASH_ACTIVITY>"
            }
            Class.forName(warmSplashActivities.first().activityInfo.name)
        }
        // Each require below throws IllegalArgumentException with its message, so a resource left
        // blank stops initialization before any PremiumHelper exists.
        require(!(defaultConfiguration[ConfigKeys.MAIN_SKU.key] as CharSequence?).isNullOrEmpty()) {
            "PremiumHelper: Please configure default name for main offer SKU."
        }
        // Passes when each value is null or non-empty. For example, ONETIME_OFFER "" gives
        // isEmpty() true, so "!= true" is false and the check fails; a null value gives null,
        // which is "!= true", and passes.
        require(
            (defaultConfiguration[ConfigKeys.ONETIME_OFFER.key] as String?)?.isEmpty() != true &&
                (defaultConfiguration[ConfigKeys.ONETIME_OFFER_STRIKETHROUGH.key] as String?)?.isEmpty() != true
        ) { "PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty" }
        // Passes when ONETIME_OFFER is null or empty, or when a strikethrough value exists. For
        // example, offer "x" with strikethrough null fails, because neither side is true.
        require(
            (defaultConfiguration[ConfigKeys.ONETIME_OFFER.key] as String?)
                .isNullOrEmpty() || !(defaultConfiguration[ConfigKeys.ONETIME_OFFER_STRIKETHROUGH.key] as CharSequence?).isNullOrEmpty()
        ) {
            "PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view."
        }
        // At least one of the AdMob native or interstitial ids must be non-empty; both being set
        // is also accepted.
        require(
            !(defaultConfiguration[ConfigKeys.ADMOB_NATIVE_ID.key] as CharSequence?).isNullOrEmpty() ||
                !(defaultConfiguration[ConfigKeys.ADMOB_INTERSTITIAL_ID.key] as CharSequence?).isNullOrEmpty()
        ) { "Please provide ads configuration." }
        require(!(defaultConfiguration[ConfigKeys.TERMS_URL.key] as CharSequence?).isNullOrEmpty()) { "PremiumHelper: You must configure Terms and Conditions url" }
        require(!(defaultConfiguration[ConfigKeys.PRIVACY_URL.key] as CharSequence?).isNullOrEmpty()) { "PremiumHelper: You must configure Privacy url" }
        require(!(defaultConfiguration[ConfigKeys.RATE_DIALOG_TYPE.key] as CharSequence?).isNullOrEmpty()) { "PremiumHelper: RateDialog is not configured" }
        // An exact string comparison with the ads-provider value. Only the value "APPLOVIN" makes
        // the AppLovin MREC id mandatory.
        if (defaultConfiguration[ConfigKeys.ADS_PROVIDER.key] == "APPLOVIN") {
            require(!(defaultConfiguration[ConfigKeys.APPLOVIN_MREC_ID.key] as CharSequence?).isNullOrEmpty()) { "PremiumHelper: AppLovin MREC unit ID is not defined" }
        }
        // The arguments are positional, so their order must follow the PremiumHelperConfiguration
        // constructor. The resolved activity classes, the rate style, the AdMob extras and the
        // default map are passed here.
        val configuration = PremiumHelperConfiguration(
            mainActivityClass,
            introActivityClass,
            splashActivityClass,
            null,
            IntArray(0),
            IntArray(0),
            IntArray(0),
            false,
            false,
            rateBarDialogStyle,
            adMobExtras,
            defaultConfiguration,
            null
        )
        initialize(application, configuration)
    }

    private fun initialize(
        context: Application,
        configuration: PremiumHelperConfiguration
    ) {
        // Double-checked locking on PremiumHelper.Companion means only the first caller creates
        // the instance; later or concurrent calls return without changes. The inner check catches
        // a thread that waited on the lock while another thread created it.
        if (PremiumHelper.instance == null) {
            synchronized(PremiumHelper.Companion) {
                if (PremiumHelper.instance == null) {
                    // The start timestamp is recorded before construction so that the
                    // constructor's time is included. startupData may be null, in which case
                    // nothing is recorded.
                    StartupPerformanceTracker.getInstance()
                        .startupData?.phStartTimestamp = System.currentTimeMillis()
                    val premiumHelper = PremiumHelper(context, configuration)
                    // The instance is assigned before postInitialize runs, so code reached from
                    // postInitialize that calls getInstance sees this object.
                    PremiumHelper.instance = premiumHelper
                    PremiumHelper.instance!!.postInitialize()
                }
            }
        }
    }

    @JvmStatic
    fun hasActivePurchase() = PremiumHelper.getInstance().preferences.hasActivePurchase()

    @JvmStatic
    fun ignoreNextAppStart() {
        PremiumHelper.getInstance().ignoreAppJump()
    }

    @JvmStatic
    fun onHappyMoment(activity: Activity) {
        // Activities that are not AppCompatActivity are skipped without any call, and request code
        // 0 is used for the others.
        if (activity is AppCompatActivity) {
            onHappyMoment(activity, 0)
        }
    }

    @JvmStatic
    fun onHappyMoment(
        activity: AppCompatActivity,
        requestCode: Int
    ) {
        Logger.debug("onHappyMoment: Activity=%s", activity.javaClass.simpleName)
        // Logs the activity's simple class name, then forwards the activity and the request code
        // together with a fixed -1 argument.
        PremiumHelper.getInstance().showHappyMoment(
            activity,
            -1,
            requestCode
        )
    }

    @JvmStatic
    @JvmOverloads
    fun openPhSettings(activity: Activity, config: Deserializer = buildDefaultSettingsConfig(activity)) {
        PremiumHelper.getInstance()
        val intent = Intent(activity, PHSettingsActivity::class.java)
        // The config reaches PHSettingsActivity as intent extras, mirroring how the fragment
        // variant passes it as arguments.
        intent.putExtras(config.toBundle())
        activity.startActivity(intent)
    }

    @JvmStatic
    fun requestPermissions(
        activity: AppCompatActivity,
        permissions: List<String>,
        permissionHandler: PermissionResultHandler
    ) {
        // A PermissionRequester is built per call around the activity. Its activityRef is read
        // back next, and if that reference has been cleared the method returns with no callback.
        val listenerFragment = PermissionRequester(activity, 0)

        val fragment = listenerFragment.activityRef.get() ?: return
        val missingPermissions = permissions.filter { permission ->
            ContextCompat.checkSelfPermission(fragment, permission) != PackageManager.PERMISSION_GRANTED
        }
        // When nothing is missing, success is reported right away and no system dialog is shown.
        if (missingPermissions.isEmpty()) {
            listenerFragment.onPermissionsGranted() // All permissions granted
            return
        }
        (fragment.supportFragmentManager.findFragmentByTag("PermissionListenerFragment") as? PermissionRequester.PermissionListenerFragment)
            ?.also {
                // The callback gets the full permissions list while the launcher gets only the
                // missing ones. If no fragment is tagged "PermissionListenerFragment", nothing is
                // launched and no callback runs.
                it.callback = PermissionCallback(fragment, listenerFragment, permissions)
                it.permissionLauncher.launch(missingPermissions.toTypedArray())
            }
    }

    @JvmStatic
    fun sendAnalyticsEvent(eventName: String) {
        PremiumHelper.getInstance().analytics.sendEvent(eventName)
    }

    @JvmStatic
    fun sendEmail(activity: Activity) {
        val preferences = PremiumHelper.getInstance().purchaseHelper
        // The support email is cast to String, so it must be a non-null String in the config; it
        // is set from a string resource in initialize. The VIP email is passed as read, without a
        // cast.
        preferences.contactSupport(activity, preferences.config.get(ConfigKeys.PH_SUPPORT_EMAIL) as String, preferences.config.get(ConfigKeys.PH_SUPPORT_VIP_EMAIL))
    }

    @JvmStatic
    fun isIntroComplete() = PremiumHelper.getInstance().isIntroActivityComplete

    @JvmStatic
    fun isConsentAvailable() = PremiumHelper.getInstance().isConsentAvailable

    @JvmStatic
    fun setIntroComplete(value: Boolean) {
        // Stores the flag under the preference key "intro_complete".
        PremiumHelper.getInstance().preferences.put(value, "intro_complete")
    }

    @JvmStatic
    fun shareMyApp(context: Context) = PremiumHelper.getInstance().rateHelper.share(context)

    @JvmStatic
    fun showConsent(context: Context) {
        PremiumHelper.getInstance()
        ConsentHelper.showConsent(context)
    }

    @JvmStatic
    fun showHappyMomentOnNextActivity(activity: AppCompatActivity, requestCode: Int) {
        // The waiting flag is set before the callbacks are registered, so the state is already in
        // place when the next activity appears.
        val premiumHelper = PremiumHelper.getInstance()
        premiumHelper.happyMomentState.waitingForNextActivity = true
        HappyMomentCallback(premiumHelper, requestCode).let { callback ->
            val activityName = activity.javaClass.kotlin.simpleName ?: ""
            activity.application.registerActivityLifecycleCallbacks(
                NextActivityCallbacks(activity, activityName, callback)
            )
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showInterstitial(activity: Activity, callback: InterstitialCallback = InterstitialCallback()) {
        // The interstitial manager from adManager is cast to InterstitialManager, so a different
        // implementation type would throw ClassCastException.
        val adManager = PremiumHelper.getInstance().adManager.interstitialManager
        (adManager as InterstitialManager).showInterstitial(activity, callback)
    }

    /**
     * Adapts a nullable Runnable to the callback form: only onClosed is overridden, and a null
     * Runnable makes closing do nothing extra.
     */
    @JvmStatic
    fun showInterstitial(activity: Activity, onAdClosed: Runnable?) =
        showInterstitial(activity, object : InterstitialCallback() {
            override fun onClosed() {
                onAdClosed?.run()
            }
        })

    @JvmStatic
    fun showPremiumOffering(activity: Activity, source: String) {
        PremiumHelper.getInstance()
        val intent = Intent(activity, RelaunchActivity::class.java)
        // The caller's source string reaches RelaunchActivity as the "source" extra.
        intent.putExtra("source", source)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun showPrivacyPolicy(activity: Activity) {
        PremiumHelper.getInstance().showPrivacyPolicyDialog(activity)
    }

    @JvmStatic
    fun showRateDialog(fm: FragmentManager) = PremiumHelper.getInstance().showRateDialog(fm)

    @JvmStatic
    @JvmOverloads
    fun showRewardedAd(activity: Activity, callback: RewardedRequestCallback = RewardedRequestCallback()) {
        // The cast fixes the manager type to RewardedManager, whose lock, pending slot, loader and
        // ad-unit provider are used below.
        val rewardedManager = PremiumHelper.getInstance().adManager.rewardedManager as RewardedManager
        Logger.debug("[RewardedManager] showRewardedAd")
        // Premium users never load an ad: the callback receives AdResult.PremiumUser right away,
        // and the pending slot is left untouched.
        if (rewardedManager.preferences.hasActivePurchase()) {
            Logger.info("[RewardedManager] User is Premium. Don't show ad for Premium users")
            callback.onError(AdResult.PremiumUser)
        } else {
            synchronized(rewardedManager) {
                // Only one rewarded request may run at a time
                if (rewardedManager.pendingCallback != null) {
                    Logger.info("[RewardedManager] Skip Ad. Previous request still in progress")
                    callback.onError(AdResult.RequestInProgress)
                    return
                }
                // The callback is claimed inside the lock, so a second concurrent call sees it and
                // gets RequestInProgress. Loading and showing run outside the lock.
                rewardedManager.pendingCallback = callback
            }
            val adUnitId = rewardedManager.adUnitIdProvider.getRewardedAdUnitId()
            // AdShowCallback ties together the manager, the activity and the caller's callback; it
            // is handed to loadAndShow along with the ad unit id.
            val showCallback = AdShowCallback(rewardedManager, activity, callback)
            val loader = rewardedManager.loader
            val lifecycleOwner = if (activity is LifecycleOwner) activity else null
            // Prefer the activity's lifecycle scope, else the loader's own scope
            val scope = if (lifecycleOwner != null) AndroidExtensions.lifecycleScope(lifecycleOwner) else loader.scope
            // A coroutine started in the activity's lifecycle scope is cancelled when that
            // lifecycle is destroyed. Activities that are not LifecycleOwner use the loader's own
            // scope instead.
            scope.launch {
                loader.loadAndShow(activity, adUnitId, rewardedManager, showCallback)
            }
        }
    }

    @JvmStatic
    fun showSettingsNoAds(source: String) {
        // Shows the no-ads offer without an activity argument, tagged with the caller's source
        // string.
        PremiumHelper.getInstance().showNoAdsOffer(source)
    }

    @JvmStatic
    fun showTermsAndConditions(activity: AppCompatActivity) {
        // Unlike showPrivacyPolicy, which accepts any Activity, this one requires an
        // AppCompatActivity.
        PremiumHelper.getInstance().showTermsAndConditionsDialog(activity)
    }
}
