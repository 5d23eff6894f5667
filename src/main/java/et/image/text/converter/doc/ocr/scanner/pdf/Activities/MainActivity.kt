/*
 * Runs the app's main screen: one fragment container switched by a bottom navigation bar, plus a
 * banner ad area, a premium button and an action button. onCreate builds the billing, ad and
 * rating helpers, asks for the notification permission on newer Android versions and applies the
 * saved night mode. For non-premium users it also attaches a banner, starts a native ad load and
 * may schedule an interstitial. onResume picks the fragment to show from shared-preference flags
 * and TranslateActivity's static flag, then re-syncs ad and premium visibility. Back presses open
 * a review dialog until a stored marker says the app was reviewed, and after that an exit sheet
 * that can embed nativeAD.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.android.facebook.ads
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.fragments.HistoryFragment
import listeners.DismissClickListener
import listeners.ExitClickListener
import listeners.FeedbackClickListener
import listeners.GlobalLayoutListener
import listeners.MainAdListener
import listeners.MainClickListener
import listeners.NavigationItemListener
import listeners.StarClickListener
import databinding.ActivityMainBinding
import databinding.ExitBottomSheetBinding
import scan.ScanFragment
import managers.AdManager
import managers.AppRatingManager
import managers.BillingModel
import utils.PermissionUtils
import java.util.Locale

class MainActivity : AppCompatActivity() {
    /**
     * Only assigned on the review-dialog path of onBackPressed, so reading it before that dialog
     * has been built throws UninitializedPropertyAccessException.
     */
    lateinit var exitDialog: AlertDialog

    lateinit var binding: ActivityMainBinding
    /**
     * Copy of the onCreate bundle; onResume checks it for null so that, after a recreate, it keeps
     * the fragment the fragment manager restored instead of forcing ScanFragment.
     */
    var savedInstanceState: Bundle? = null
    /**
     * Assigned once unconditionally in onCreate and again for non-premium users; only the second
     * instance is added to adContainer.
     */
    lateinit var MobileAds: AdView
    var isBanerr: Boolean = false
    /**
     * Starts null and no method of this class assigns it; the exit sheet skips its whole ad block
     * while it is null.
     */
    var nativeAD: NativeAd? = null
    /**
     * Each caller asks isPremium() again at that moment, so a change in status shows up at the
     * next onResume or back press.
     */
    lateinit var billingModel: BillingModel
    lateinit var adManager: AdManager
    lateinit var appRatingManager: AppRatingManager

    /**
     * Replaces whatever is in fragment_container. No addToBackStack call is made, so these swaps
     * are never popped by Back, and commit() applies the change asynchronously rather than
     * immediately.
     */
    fun replaceFragment(frag: Fragment) {
        val ff = supportFragmentManager!!.beginTransaction()
        ff.replace(R.id.fragment_container, frag)
        ff.commit()
        ff.setReorderingAllowed(false)
    }

    /**
     * Returns true whenever any active network exists, even one without working internet access; a
     * null activeNetworkInfo is treated as offline.
     */
    fun isInternetAvailable(): Boolean {
        val ConnectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        return ConnectivityManager.activeNetworkInfo != null
    }

    /**
     * The marker is the string stored under "key". Its default "defaultValue" does not contain
     * "Reviewdalready", so a fresh install always gets the rating dialog. super is never called
     * here, so the activity is only left through superOnBackPressed.
     */
    override fun onBackPressed() {
        val sharedPreference: SharedPreferences =
            getSharedPreferences("Reviewdalready", Context.MODE_PRIVATE)
        val reviewed = sharedPreference.getString("key", "defaultValue")
        // Ask for a rating until the app has been reviewed; afterwards show the exit sheet
        if (!reviewed!!.contains("Reviewdalready")) {
            val dialog = LayoutInflater.from(this).inflate(R.layout.review_dialougebox, null)
            val builder = AlertDialog.Builder(this).create()
            builder.setView(dialog)
            exitDialog = builder
            val star1: ImageView = dialog.findViewById(R.id.star1_more)
            val star2: ImageView = dialog.findViewById(R.id.star2_more)
            val star3: ImageView = dialog.findViewById(R.id.star3_more)
            val star4: ImageView = dialog.findViewById(R.id.star4_more)
            val star5: ImageView = dialog.findViewById(R.id.star5_more)
            val star_arrow: ImageView = dialog.findViewById(R.id.star_arrow)
            val star_arrow2: ImageView = dialog.findViewById(R.id.star_arrow2)
            val close_box: ImageView = dialog.findViewById(R.id.close_box)
            val like_massage: TextView = dialog.findViewById(R.id.like_massage)
            val feedback_more: Button = dialog.findViewById(R.id.feedback_more)
            val Exitbtnmore: TextView = dialog.findViewById(R.id.exitbtn_more)
            val Cancelbtnmore: TextView = dialog.findViewById(R.id.cancelbtn_more)
            // The Arabic locale shows the mirrored arrow star_arrow2. INVISIBLE rather than GONE
            // keeps both arrows' space in the layout.
            if (Locale.getDefault().language == "ar") {
                star_arrow.visibility = View.INVISIBLE
                star_arrow2.visibility = View.VISIBLE
            } else {
                star_arrow2.visibility = View.INVISIBLE
                star_arrow.visibility = View.VISIBLE
            }

            close_box.setOnClickListener(MainClickListener(this, 3))

            Exitbtnmore.setOnClickListener(ExitClickListener(builder, 0, this))

            Cancelbtnmore.setOnClickListener(DismissClickListener(builder, 0))

            // All five stars get listeners built from the same views, differing only in the last
            // argument: 0 for star1 through 4 for star5.
            star1.setOnClickListener(
                StarClickListener(star1, this, star2, star3, star4, star5, like_massage, feedback_more, 0)
            )

            star2.setOnClickListener(
                StarClickListener(star1, this, star2, star3, star4, star5, like_massage, feedback_more, 1)
            )

            star3.setOnClickListener(
                StarClickListener(star1, this, star2, star3, star4, star5, like_massage, feedback_more, 2)
            )

            star4.setOnClickListener(
                StarClickListener(star1, this, star2, star3, star4, star5, like_massage, feedback_more, 3)
            )

            star5.setOnClickListener(
                StarClickListener(star1, this, star2, star3, star4, star5, like_massage, feedback_more, 4)
            )

            feedback_more.setOnClickListener(FeedbackClickListener(feedback_more, this, builder, 0))

            // The dialog is shown before its window is styled, and window is dereferenced with !!.
            builder.show()
            // The transparent window background lets the inflated layout's own background set the
            // visible shape.
            builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            // Path for users already marked as reviewed: an exit sheet replaces the rating dialog.
            val bootomSheet = BottomSheetDialog(this, R.style.BottomSheetDialog)
            val dialogRatingDismissBinding = ExitBottomSheetBinding
                .inflate(
                    this.layoutInflater,
                    null,
                    false
                )

            bootomSheet.setContentView(dialogRatingDismissBinding.root)
            // The ad block needs both a non-premium user and a loaded ad; otherwise adContainer in
            // the sheet stays empty.
            if (!billingModel.isPremium() && nativeAD != null) {
                // Inflate the native ad view
                val adView = LayoutInflater.from(this)
                    .inflate(R.layout.ad_unified, null) as NativeAdView
                dialogRatingDismissBinding.adContainer.addView(adView)
                val ad: NativeAd = nativeAD!!
                // Set the native ad views
                adView.mediaView = adView.findViewById(R.id.ad_media)
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.bodyView = adView.findViewById(R.id.ad_body)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.ad_app_icon)
                adView.priceView = adView.findViewById(R.id.ad_price)
                adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
                adView.storeView = adView.findViewById(R.id.ad_store)
                adView.starRatingView = adView.findViewById(R.id.ad_stars)
                (adView.headlineView as TextView?)?.text = ad.headline
                adView.mediaView?.mediaContent = ad.mediaContent
                // A missing body, call to action, star rating or advertiser is hidden with
                // INVISIBLE, keeping its space. A missing icon, price or store uses GONE and
                // collapses. For example, an ad with no price but with a body shows the body and
                // leaves no gap for the price.
                if (ad.body == null) {
                    adView.bodyView?.visibility = View.INVISIBLE
                } else {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = ad.body
                }
                if (ad.callToAction == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = ad.callToAction
                }
                if (ad.icon == null) {
                    adView.iconView?.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(ad.icon!!.drawable)
                    adView.iconView?.visibility = View.VISIBLE
                }
                if (ad.price == null) {
                    adView.priceView?.visibility = View.GONE
                } else {
                    adView.priceView?.visibility = View.VISIBLE
                    (adView.priceView as TextView).text = ad.price
                }
                if (ad.store == null) {
                    adView.storeView?.visibility = View.GONE
                } else {
                    adView.storeView?.visibility = View.VISIBLE
                    (adView.storeView as TextView).text = ad.store
                }
                if (ad.starRating == null) {
                    adView.starRatingView?.visibility = View.INVISIBLE
                } else {
                    (adView.starRatingView as RatingBar).rating = ad.starRating!!.toFloat()
                    adView.starRatingView?.visibility = View.VISIBLE
                }
                if (ad.advertiser == null) {
                    adView.advertiserView?.visibility = View.INVISIBLE
                } else {
                    (adView.advertiserView as TextView).text = ad.advertiser
                    adView.advertiserView?.visibility = View.VISIBLE
                }
                // Called last, after every asset view is filled, so the SDK binds the ad to the
                // final views.
                adView.setNativeAd(ad)

            }

            // The exit button's listener receives this activity and code 0.
            dialogRatingDismissBinding.exitButton.setOnClickListener(MainClickListener(this, 0))

            bootomSheet.show()
        }
    }

    /**
     * Private bridge so dismissAndExit in the companion can reach the framework back handling that
     * onBackPressed overrides.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }


    companion object {
        const val DEFAULT_FLAGS = 0

        // Closes the review dialog and leaves the activity without prompting again
        @JvmStatic
        fun dismissAndExit(dialog: AlertDialog, activity: MainActivity) {
            // The dialog is cancelled before the activity goes back, so the dialog's window is not
            // left attached to a finishing activity.
            dialog.cancel()
            activity.superOnBackPressed()
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Binding is set first because every later step reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        this.savedInstanceState = savedInstanceState
        billingModel = BillingModel(this)
        MobileAds = AdView(this)
        adManager = AdManager(this)
        appRatingManager = AppRatingManager(this)
        // Defaults to false, so only a launch that sets this extra schedules the delayed
        // interstitial below.
        val isFromSplash = intent.getBooleanExtra("isFromSplash", false)
        Purchases.configure(PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY").build())
        // SDK_INT above S_V2 means API 33 or newer, where POST_NOTIFICATIONS is a runtime
        // permission. The answer arrives in onRequestPermissionsResult with
        // notificationRequestCode.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S_V2) {
            if (!PermissionUtils.hasNotificationPermission(this)) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    try {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            notificationRequestCode
                        )
                    } catch (th: Exception) {
                        th.printStackTrace()
                    }
                }
            }
        }
        val lang = Locale.getDefault().language
        // firstTime reads true only on the first launch, and is immediately stored as false for
        // every later launch.
        val prefs = getSharedPreferences("TextScannerPref", MODE_PRIVATE)
        val firstTime = prefs.getBoolean("firstTime", true)
        if (firstTime) {

            prefs.edit().putBoolean("firstTime", false).apply()
        }
        val preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        // The night mode comes from "isDarkModeOn" in MyPrefs and defaults to off.
        // setDefaultNightMode applies app-wide and recreates started activities when the mode
        // changes.
        if ((preferences?.getBoolean("isDarkModeOn",false)==true)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Offerings are requested only when isInternetAvailable reports an active network.
        if (isInternetAvailable()) {
            Purchases.setDebugLogsEnabled(true)
            Purchases.configure(PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY").build())

            Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
                override fun onReceived(offerings: Offerings) {

                }

                override fun onError(error: PurchasesError) {}
            })

        }

        // Non-premium setup: shows the ad area, attaches a fresh banner and starts the ad loads.
        if (!billingModel.isPremium()) {
            binding.adLayout.visibility = View.VISIBLE
            MobileAds = AdView(this)
            binding.adContainer.addView(MobileAds)
            // Registered on adContainer's view tree, so the listener runs on layout passes, after
            // the container has been measured.
            binding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, 2))
            // The offerings are only printed: the current offering, all offerings, and each
            // package's product.
            Purchases.sharedInstance.getOfferingsWith(onError = { error ->
                println("Error fetching offerings: " + error.message)
            }) { offerings ->
                // Check what the latest offering is
                println("My current offering is " + offerings.current)
                println("My all offerings are " + offerings.all)
                offerings.current?.let { offering ->
                    for (prod in offering.availablePackages)
                        println("My products are " + prod.product)
                }
            }
//        native ad loader
            val adLoader = AdLoader.Builder(this, resources.getString(R.string.admob_native_id))
                .forNativeAd(NavigationItemListener(this))
                .withAdListener(MainAdListener(this, 0))
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .build()
                )
                .build()
            adLoader.loadAd(AdRequest.Builder().build())

            // The check runs when the 3000 ms delay ends, not now. At that point an interstitial
            // is shown unless AdManager.isNativeAdShowedTranslateAcionbar() returns true.
            if (isFromSplash) {
                Handler(Looper.getMainLooper()).postDelayed({

                    if (!AdManager.isNativeAdShowedTranslateAcionbar()) {
                        adManager.googleAdsHelper.showInterstitialAd(this, null)
                    }
                }, 3000)
            }

        } else {
            // Premium users see neither the premium button nor the ad layout.
            binding.premiumButton.visibility = View.GONE
            binding.adLayout.visibility = View.GONE
        }
        // Navigation selection uses a separate NavigationItemListener instance from the one passed
        // to the native ad loader.
        val onNavItemSelected = NavigationItemListener(this)
//        set Listeners to menu items
        binding.bottomNavigation.setOnItemSelectedListener(onNavItemSelected)
        binding.actionButton.setOnClickListener(MainClickListener(this, 1))
        binding.premiumButton.setOnClickListener(MainClickListener(this, 2))



    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An interrupted permission request delivers empty arrays, so index 0 is read only after
        // the emptiness check.
        if (requestCode == notificationRequestCode) {
            if (grantResults.isNotEmpty()) {
                val notificationPermissionGranted =
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * Although declared after onCreate, this property is initialized when the object is
     * constructed, so it already holds 112 when onCreate uses it.
     */
    val notificationRequestCode = 112

    /**
     * Fragment choice runs in this order. First, isFromSave in ExportedPref shows History.
     * Otherwise TranslateActivity.isFromTranslate shows History. Otherwise Scan is shown, but only
     * on a fresh start. These flags are not reset here, so while either is true every resume lands
     * on History.
     */
    override fun onResume() {
        ads.get(this)
        super.onResume()

        if (this@MainActivity.getSharedPreferences(
                "ExportedPref",
                Context.MODE_PRIVATE
            ).getBoolean(
                "isFromSave",
                false
            )
        ) {
            val ff = supportFragmentManager!!.beginTransaction()
            ff.replace(R.id.fragment_container, HistoryFragment())
            ff.commit()
            ff.setReorderingAllowed(false)
            binding.bottomNavigation.setSelectedItemId(R.id.navigation_History);

        } else {

            if (!TranslateActivity.isFromTranslate) {
                // On a fresh start this field stays null, so every resume, for example after
                // returning from another activity, replaces the current tab with a new
                // ScanFragment.
                if (savedInstanceState == null) {
                    val ff = supportFragmentManager!!.beginTransaction()
                    ff.replace(R.id.fragment_container, ScanFragment())
                    ff.commit()
                    ff.setReorderingAllowed(false)
                    binding.bottomNavigation.setSelectedItemId(R.id.navigation_Scan);
                }
            } else {
                val ff = supportFragmentManager!!.beginTransaction()
                ff.replace(R.id.fragment_container, HistoryFragment())
                ff.commit()
                ff.setReorderingAllowed(false)
                binding.bottomNavigation.setSelectedItemId(R.id.navigation_History);
            }
        }
        // Runs after the tab has been chosen, because selectedItemId decides the non-premium case.
        // The settings tab hides the ad layout and premium button; any other tab shows them.
        if (billingModel.isPremium()) {
            binding.adLayout.visibility = View.GONE
            binding.premiumButton.visibility = View.GONE
            binding.adContainer.visibility = View.GONE
        } else {
            if (binding.bottomNavigation.selectedItemId != R.id.navigation_settings) {

                binding.premiumButton.visibility = View.VISIBLE
                binding.adLayout.visibility = View.VISIBLE

            } else {
                binding.adLayout.visibility = View.GONE
                binding.premiumButton.visibility = View.GONE

            }
        }
    }
}
