/*
 * Shows a screen of eight conversion tool cards and routes each tap by whether billingModel
 * reports the basic plan. Basic-plan users get the pro badges and the banner hidden, and each card
 * opens ToolsHomeActivity with its tool number in the TOOL_NUM extra. Other users get an adaptive
 * banner ad, and six of the cards send them to PremiumActivity. The two text tools (3 and 7)
 * instead compare scansLeft, read once in onCreate, against 5 and either hand off to the
 * application's interstitial or show a limit dialog. Tapping the banner layout starts a purchase
 * from the offerings held by SplashActivity.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction

import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.MyApplication
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.StringsClass
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivityToolsBinding

class ToolsActivity : AppCompatActivity() {
    lateinit var binding: ActivityToolsBinding
    /**
     * Created on first access, which happens in onCreate after the activity has a context to pass
     * in.
     */
    val billingModel: BillingModel by lazy {
        BillingModel(this)
    }
    val sharedPrefUtils: SharedPrefUtils by lazy {
        SharedPrefUtils(this)
    }
    /**
     * The global layout listener can fire on every layout pass, so this flag makes loadBanner run
     * only once.
     */
    private var initialLayoutComplete = false
    private lateinit var adView: AdView
    /**
     * The initial value is replaced in onCreate by the stored SCANS_COUNT, which also defaults to
     * 5.
     */
    var scansLeft = 5
    private fun getAdSize(): AdSize {
        // Use the container width, or the screen width if the container has no width yet
        val display = resources.displayMetrics
        val adWidthPixels =
            if (binding.adViewContainer.width == 0) display.widthPixels.toFloat() else binding.adViewContainer.width.toFloat()
        // Adaptive banner widths are given in dp, so the pixel width is divided by density; for
        // example, 1080 px at density 2.75 gives 392.7, which truncates to 392.
        val adWidth = (adWidthPixels / display.density).toInt()

        // Get adaptive ad size and return for setting on the ad view
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * This activity stays on the back stack, so finishing the tool screen returns here.
     */
    private fun goTo(toolNum: Int) {
        val intent = Intent(this, ToolsHomeActivity::class.java)
        intent.putExtra(StringsClass.TOOL_NUM, toolNum)
        startActivity(intent)
    }

    @SuppressLint("MissingPermission")
    private fun loadBanner() {
        adView.setAdUnitId(
            resources.getString(
                R.string.adaptive_banner_ad_id
            )
        )
        adView.setAdSize(getAdSize())
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()
        adView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                println("AD Faild to load::: ${loadAdError.message}::${loadAdError.cause}::${loadAdError.responseInfo}")
                Handler(Looper.getMainLooper()).postDelayed({
                }, 1500)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
            }
        })
        adView.loadAd(adRequest)
    }

    private fun purchasingFunc() {
        // Does nothing when no offerings are stored, there is no current offering, or no package
        // is found; otherwise it buys the package at index 9 of the current offering's available
        // packages.
        SplashActivity.splashOffering?.let { Offerings ->
            Offerings.current?.let {
                it.availablePackages?.let { packages ->
                    packages.get(9)?.let { pack ->
                        Purchases.sharedInstance.purchasePackage(this@ToolsActivity, pack,
                            object : PurchaseCallback {
                                override fun onCompleted(
                                    storeTransaction: StoreTransaction, customerInfo: CustomerInfo,
                                ) {
                                    // Marks the plan and restarts MainActivity with CLEAR_TASK and
                                    // NEW_TASK, which discards the whole back stack so every
                                    // screen is rebuilt with the new plan state.
                                    billingModel.setBasicPlan(true)
                                    startActivity(Intent(this@ToolsActivity, MainActivity::class.java).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                    })
                                    finish()
                                }

                                override fun onError(
                                    error: PurchasesError,
                                    userCancelled: Boolean,
                                ) {
                                    // Failure and user cancellation both clear the flag and open
                                    // PremiumActivity, leaving this screen underneath.
                                    billingModel.setBasicPlan(false)
                                    startActivity(Intent(this@ToolsActivity, PremiumActivity::class.java))
                                }
                            })
                    }
                }
            }
        }
    }

    private fun showBannerAd() {
        // The AdView is added right away, but loading waits for the first layout so the container
        // has a real width for getAdSize.
        adView = AdView(this@ToolsActivity)
        binding.adViewContainer.addView(adView)
        // Set up the banner once the container has been laid out.
        binding.adViewContainer.viewTreeObserver.addOnGlobalLayoutListener {
            if (!initialLayoutComplete) {
                initialLayoutComplete = true
                loadBanner()
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    fun dialogLimitScans() {
        val view: AlertDialog =
            MaterialAlertDialogBuilder(this@ToolsActivity, R.style.CustomDialogTransparent).setView(R.layout.dialog_limit_scans)
                .show()
        // Defaults to 0 here, unlike onCreate, so with nothing stored the dialog reads "0/5"; a
        // stored 5 reads "5/5".
        val curreantScan = sharedPrefUtils.getInt(StringsClass.SCANS_COUNT, 0)
        // The non-null assertion throws if the inflated dialog layout lacks this id.
        view.findViewById<ImageView>(R.id.imgClose)!!.setOnClickListener { view.dismiss() }
        view.findViewById<TextView>(R.id.btnBuy)!!.setOnClickListener {
            view.dismiss()
            startActivity(Intent(this, PremiumActivity::class.java))
        }
        view.findViewById<TextView>(R.id.textTotalScan)!!.text = "${curreantScan}/5"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Basic-plan users get no AdView at all, so adView stays uninitialised for them.
        if (billingModel.isBasicPlan()) {
            binding.layoutBanner.bannerLayout.visibility = View.GONE
            binding.imgProJpgToDoc.visibility = View.GONE
            binding.imgProJpgToPdf.visibility = View.GONE
            binding.imgProJpgToXls.visibility = View.GONE
            binding.imgProPngToDoc.visibility = View.GONE
            binding.imgProPngToPdf.visibility = View.GONE
            binding.imgProPngToXls.visibility = View.GONE
        } else {
            showBannerAd()
        }
        // Read only here, so a count changed while another screen is open is not seen when this
        // activity resumes; it is reloaded only when onCreate runs again.
        scansLeft = sharedPrefUtils.getInt(StringsClass.SCANS_COUNT, 5)
        // Tool numbers 1 to 8 tell ToolsHomeActivity which conversion to run, one fixed number per
        // card.
        binding.cardJpgToPdf.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                goTo(1)
            } else {
                startActivity(Intent(this@ToolsActivity, PremiumActivity::class.java))
            }
        }
        binding.cardJpgToXLS.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                goTo(2)
            } else {
                startActivity(Intent(this@ToolsActivity, PremiumActivity::class.java))
            }
        }
        binding.cardJpgToText.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                goTo(3)
            } else {
                // Free users may extract text while scansLeft is below 5; for example, a stored 4
                // passes and a stored 5 shows the limit dialog. The intent is handed to
                // showInterstitialAndGo instead of being started directly.
                if (scansLeft < 5) {
                    val intent = Intent(this@ToolsActivity, ToolsHomeActivity::class.java)
                    intent.putExtra(StringsClass.TOOL_NUM, 3)
                    (application as MyApplication).showInterstitialAndGo(this@ToolsActivity, intent)
                } else {
                    dialogLimitScans()
                }
            }
        }
        binding.cardJpgToDoc.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                goTo(4)
            } else {
                startActivity(Intent(this@ToolsActivity, PremiumActivity::class.java))
            }
        }
        binding.cardPngToPdf.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                goTo(5)
            } else {
                startActivity(Intent(this@ToolsActivity, PremiumActivity::class.java))
            }
        }
        binding.cardPngToXls.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                goTo(6)
            } else {
                startActivity(Intent(this@ToolsActivity, PremiumActivity::class.java))
            }
        }
        binding.cardPngToTxt.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                goTo(7)
            } else {
                // Same gate as the JPG text card, but with tool number 7.
                if (scansLeft < 5) {
                    val intent = Intent(this@ToolsActivity, ToolsHomeActivity::class.java)
                    intent.putExtra(StringsClass.TOOL_NUM, 7)
                    (application as MyApplication).showInterstitialAndGo(this@ToolsActivity, intent)
                } else {
                    dialogLimitScans()
                }
            }
        }
        binding.cardPngToDoc.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                goTo(8)
            } else {
                startActivity(Intent(this@ToolsActivity, PremiumActivity::class.java))
            }
        }
        // The banner area doubles as a purchase button that skips PremiumActivity.
        binding.layoutBanner.bannerLayout.setOnClickListener {  purchasingFunc() }
        binding.btnBack.setOnClickListener { finish() }
    }
}
