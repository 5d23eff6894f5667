/*
 * Shows the paid-plan screen: an auto-scrolling slider with page dots, three selectable price
 * cards filled from the current RevenueCat offering, and buttons to buy, restore or open legal
 * pages. onCreate builds the slider, wires the listeners and configures Purchases, then loads
 * offerings when a network is up. getOffers stores the offerings in mOfferings and writes prices
 * and currency into the cards. Card taps set packageCounter, the index into the offering's package
 * list that purchasingFunc buys, and currencyCOde decides whether the MXN indices apply. A
 * finished purchase or restore marks the plan through BillingModel, adjusts the FirebaseChecks
 * counters and replaces this screen with MainActivity.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.restorePurchasesWith
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction

import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.SliderAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.TopToast
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Models.CustomLinksFunctions
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.CustomTypefaceSpan
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.DebounceClickHandler
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivityPremiumBinding

import java.util.Locale

/**
 * Back navigation is intercepted both on the on-screen button and for the system back gesture, and
 * may show trialDialog instead of closing.
 */
class PremiumActivity : AppCompatActivity() {
    /**
     * Created in onCreate before any listener can fire, so every handler can show messages through
     * it.
     */
    lateinit var topToast: TopToast
    /**
     * Inflated first in onCreate; every other method reads views through it, so none of them may
     * run before that.
     */
    lateinit var binding: ActivityPremiumBinding
    private lateinit var adapter: SliderAdapter
    private lateinit var billingModel: BillingModel
    /**
     * Resolved on first use through getInstance with this activity; the purchase and restore
     * handlers reuse that one instance.
     */
    val firebaseChecks: FirebaseChecks by lazy { FirebaseChecks.getInstance(this) }
    /**
     * Assigned only when the current offering has at least 11 packages, so indices 6 through 10,
     * used by purchasingFunc and trialDialog, are in range whenever isInitialized is true.
     */
    private lateinit var mOfferings: Offerings
    /**
     * One ImageView per slider page, in page order; updateDotSelection indexes it by page
     * position.
     */
    private val dotViews: MutableList<ImageView> = mutableListOf()

    /**
     * Index into the current offering's availablePackages that the subscribe button buys. It
     * starts at 7, the index whose price card two shows; the cards set it to 8, to 7 or 10, and to
     * 6.
     */
    var packageCounter = 7
    /**
     * Currency code of the monthly package once offerings load; the value MXN switches card two
     * and the trial dialog to index 10 instead of 7 or 9.
     */
    var currencyCOde = "USD"


    /**
     * Joins prefix, number and suffix with single spaces and puts the bold font span on the number
     * only. For a four-character prefix and number "50", the span covers indices 5 to 7, just past
     * the first space. If the font fails to load, the plain joined text is still set.
     */
    private fun applyBoldFontToNumber(number: String, prefixResId: Int, suffixResId: Int, textView: TextView) {
        val typeface: Typeface? = ResourcesCompat.getFont(this, R.font.mulish_bold)

        // Resolve the string resources
        val prefix = resources.getString(prefixResId)
        val suffix = resources.getString(suffixResId)

        // Build the full text
        val fullText = "$prefix $number $suffix"

        // Apply bold font to the number
        val spannableString = SpannableString(fullText)
        if (typeface != null) {
            spannableString.setSpan(
                CustomTypefaceSpan(typeface),
                prefix.length + 1, // Start index of the number
                prefix.length + 1 + number.length, // End index of the number
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Set the spannable string to the TextView
        textView.text = spannableString
    }

    /**
     * Set by initializedControls during onCreate and unregistered in onDestroy.
     */
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    var currentPage = 0
    /**
     * Posts the runnable on the main looper after delayMillis and hands the same handler and
     * runnable to an attach-state listener on the pager. It returns a page-change callback built
     * on that handler and runnable, which the caller must register itself.
     */
    private fun autoScroll(
        viewPager: ViewPager2, delayMillis: Long
    ): ViewPager2.OnPageChangeCallback {
        val handler = Handler(Looper.getMainLooper())
        val runnable = AutoScrollRunnable(viewPager, handler, delayMillis, this)

        handler.postDelayed(runnable, delayMillis)

        // Remove auto-scroll when ViewPager2 is detached from the window
        viewPager.addOnAttachStateChangeListener(AutoScrollAttachStateListener(handler, runnable))

        return AutoScrollPageChangeCallback(runnable, handler, delayMillis, this)
    }

    /**
     * Must run after binding is inflated. It creates one dot per adapter item, marks the first,
     * then starts auto-scroll with a 3000 ms delay and registers the returned callback.
     */
    private fun initializedControls() {
        adapter = SliderAdapter(this)
        binding.viewPager.adapter = adapter

        createDotViews(adapter.itemCount)
        updateDotSelection(0)

        pageChangeCallback = autoScroll(binding.viewPager, 3000)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
    }


    /**
     * Appends count unselected dots to both dotsLayout and dotViews without clearing either first.
     * The end margin of 8 is in raw pixels, as layout params take pixels.
     */
    private fun createDotViews(count: Int) {
        for (i in 0 until count) {
            val dotView = ImageView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = 8
                }
                setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context, R.drawable.ic_unselected_dot
                    )
                )
            }
            dotViews.add(dotView)
            binding.dotsLayout.addView(dotView)
        }
    }

    /**
     * Gives the dot at selectedIndex the selected drawable and every other dot the unselected one;
     * an index outside the list leaves all dots unselected.
     */
    fun updateDotSelection(selectedIndex: Int) {
        for (i in dotViews.indices) {
            if (i == selectedIndex) {
                dotViews[i].setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context, R.drawable.ic_selected_dot
                    )
                )
            } else {
                dotViews[i].setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context, R.drawable.ic_unselected_dot
                    )
                )
            }
        }
    }

    /**
     * Order matters here: binding comes before initializedControls, topToast and billingModel come
     * before any listener can fire, and Purchases.configure comes before getOffers, which goes
     * through Purchases.sharedInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializedControls()
        // Forces light mode for this activity only, through its own delegate.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        topToast = TopToast(this)
        billingModel = BillingModel(this)
        listeners()

        Purchases.configure(
            PurchasesConfiguration.Builder(
                this, "YOUR_REVENUECAT_API_KEY"
            ).build()
        )
        // On API 35 and above, the back button's top margin is set to a fixed 120 pixels, not
        // scaled by density.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val backButton = binding.btnBack
            val params = backButton.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 120 // Top margin in pixels
            backButton.layoutParams = params
        }
        // Offerings are requested only when the active network reports internet capability.
        // Otherwise mOfferings stays unset, so the cards keep their layout texts and a later
        // purchase attempt shows the retry toast.
        if (isInternetAvailable()) {
            getOffers()
        } else {
            val noInternetConnection = resources.getString(R.string.no_internet_connection)
            topToast.show(noInternetConnection)
        }
        // On Back Button Press
        binding.btnBack.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                finish()
            } else {
                if (DataHolder.IS_PRO_BANNER_SHOW) {
                    trialDialog()
                } else {
                    finish()
                }
            }
        }
        // Mirrors the back button so the system back gesture follows the same rule; the callback
        // is enabled from the start and bound to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (billingModel.isBasicPlan()) {
                    finish()
                } else {
                    if (DataHolder.IS_PRO_BANNER_SHOW) {
                        trialDialog()
                    } else {
                        finish()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop listening for page changes of the slider
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback!!)
    }


    /**
     * Locale.US keeps a dot as the decimal separator whatever the device locale. Two-decimal
     * formatting rounds, so 4.999 becomes "5.00".
     */
    private fun formatPrice(price: Double?): String {
        return if (price != null) {
            if (price % 1.0 == 0.0) {
                // Whole number (e.g., 8.0 -> "8"), convert to Int
                price.toInt().toString()
            } else {
                // Decimal value (e.g., 8.28 -> "8.28"), keep two decimal places
                String.format(Locale.US, "%.2f", price)
            }
        } else {
            "" // Return empty string if price is null
        }
    }

    /**
     * Runs asynchronously. The success lambda runs later and writes mOfferings, resets
     * packageCounter and fills the card texts. The error lambda only prints, which leaves
     * mOfferings unset.
     */
    private fun getOffers() {
        Purchases.sharedInstance.getOfferingsWith({ error ->
            val message = "Offers:1:" + error.message
            println(message)
        }, { offerings ->
            // The prices below read packages 0 to 10; without them the screen keeps its texts.
            if ((offerings.current?.availablePackages?.size ?: 0) < 11) return@getOfferingsWith
            mOfferings = offerings
            println("offrings1::::" + mOfferings.current!!.availablePackages[0].product.title)
            println("offrings2::::" + mOfferings.current!!.availablePackages[1].product.title)
            println("offrings3::::" + mOfferings.current!!.availablePackages[2].product.title)
            println("offrings4::::" + mOfferings.current!!.availablePackages[3].product.title)
            println("offrings5::::" + mOfferings.current!!.availablePackages[4].product.title)
            println("offrings6::::" + mOfferings.current!!.availablePackages[5].product.title)
            println("offrings7::::" + mOfferings.current!!.availablePackages[6].product.price)
            println("offrings8::::" + mOfferings.current!!.availablePackages[7].product.title)
            println("offrings9::::" + mOfferings.current!!.availablePackages[8].product.title)
            println("offrings10::::" + mOfferings.current!!.availablePackages[9].product.title)
            println("offrings11::::" + mOfferings.current!!.availablePackages[10].product.price)

            val lifeTimePrice =
                mOfferings.current?.weekly?.product?.price?.amountMicros?.div(1000000.0)
            // Prices come from amountMicros, so 29990000 micros divided by 1000000.0 gives 29.99.
            // Card one shows index 8, card two index 7 and card three index 6; these match the
            // indices cards one and three buy.
            val yearlyPriceInit =
                mOfferings.current!!.availablePackages[8].product.price.amountMicros / 1000000.0
            val monthlyPriceInit =
                mOfferings.current!!.availablePackages[7].product.price.amountMicros / 1000000.0
            val weeklyPriceInit =
                mOfferings.current!!.availablePackages[6].product.price.amountMicros / 1000000.0
            // Keeps the previous code when the monthly package or its price is missing.
            currencyCOde = mOfferings.current?.monthly?.product?.price?.currencyCode ?: currencyCOde
            // Resets the selection to card two's index for this currency, the same rule card two's
            // handler applies. This overrides any card tapped before the offerings arrived.
            packageCounter = if (currencyCOde == "MXN") {
                10
            } else {
                7
            }
            // Show the package prices and their currency
            binding.textPricePackageOne.text = formatPrice(yearlyPriceInit)
            binding.textPricePackageTwo.text = formatPrice(monthlyPriceInit)
            binding.textPricePackageThree.text = formatPrice(weeklyPriceInit)
            binding.textPriceUnitTwoPackageOne.text = currencyCOde
            binding.textPriceUnitTwoPackageTwo.text = currencyCOde
            binding.textPriceUnitTwoPackageThree.text = currencyCOde
        })
    }

    /**
     * Checks only that the active network claims the internet capability. With no active network
     * the capabilities are null, which yields false.
     */
    private fun isInternetAvailable(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ?: false
    }

    /**
     * Each card handler highlights its own card with elevation 12, the selected background and the
     * selected text colors, and resets the other two cards. It then sets packageCounter and the
     * subscribe button text.
     */
    private fun listeners() {
        binding.layoutPackageOne.setOnClickListener {
            binding.layoutPackageOne.setBackgroundResource(R.drawable.premium_cards_selected_round)
            binding.layoutPackageOne.elevation = 12f
            binding.layoutPackageTwo.elevation = 0f
            binding.layoutPackageThree.elevation = 0f
            binding.layoutPackageTwo.setBackgroundResource(R.drawable.premium_cards_round)
            binding.layoutPackageThree.setBackgroundResource(R.drawable.premium_cards_round)
            binding.textPriceUnitTwoPackageOne.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.selected_premium_color
                )
            )
            binding.textPriceUnitTwoPackageTwo.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.unselected_color
                )
            )
            binding.textPriceUnitTwoPackageThree.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.unselected_color
                )
            )
            binding.textPricePackageOne.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.selected_premium_color
                )
            )
            binding.textPricePackageTwo.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.unselected_color
                )
            )
            binding.textPricePackageThree.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.unselected_color
                )
            )
            // Card one buys package index 8.
            packageCounter = 8
            binding.textSubscribeBtn.text = resources.getString(R.string.subscribe)
            binding.textNoCommitments.visibility = View.VISIBLE

        }

        binding.layoutPackageTwo.setOnClickListener {
            binding.layoutPackageTwo.setBackgroundResource(R.drawable.premium_cards_selected_round)
            binding.layoutPackageTwo.elevation = 12f
            binding.layoutPackageOne.elevation = 0f
            binding.layoutPackageThree.elevation = 0f
            binding.layoutPackageOne.setBackgroundResource(R.drawable.premium_cards_round)
            binding.layoutPackageThree.setBackgroundResource(R.drawable.premium_cards_round)
            binding.textPriceUnitTwoPackageOne.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.unselected_color
                )
            )
            binding.textPriceUnitTwoPackageTwo.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.selected_premium_color
                )
            )
            binding.textPriceUnitTwoPackageThree.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.unselected_color
                )
            )
            binding.textPricePackageOne.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.unselected_color
                )
            )
            binding.textPricePackageTwo.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.selected_premium_color
                )
            )
            binding.textPricePackageThree.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.unselected_color
                )
            )
            // Card two buys index 10 for MXN and 7 otherwise.
            packageCounter = if (currencyCOde == "MXN") {
                10
            } else {
                7
            }
            binding.textSubscribeBtn.text = resources.getString(R.string.subscribe)
            binding.textNoCommitments.visibility = View.VISIBLE


        }

        binding.layoutPackageThree.setOnClickListener {
            binding.layoutPackageThree.setBackgroundResource(R.drawable.premium_cards_selected_round)
            binding.layoutPackageThree.elevation = 12f
            binding.layoutPackageTwo.elevation = 0f
            binding.layoutPackageOne.elevation = 0f
            binding.layoutPackageTwo.setBackgroundResource(R.drawable.premium_cards_round)
            binding.layoutPackageOne.setBackgroundResource(R.drawable.premium_cards_round)
            binding.textPriceUnitTwoPackageOne.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.unselected_color
                )
            )
            binding.textPriceUnitTwoPackageTwo.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.unselected_color
                )
            )
            binding.textPriceUnitTwoPackageThree.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.selected_premium_color
                )
            )
            binding.textPricePackageOne.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.unselected_color
                )
            )
            binding.textPricePackageTwo.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.unselected_color
                )
            )
            binding.textPricePackageThree.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, R.color.selected_premium_color
                )
            )
            // Card three buys index 6 and switches the button text. INVISIBLE hides the
            // no-commitments line while the layout keeps its space.
            packageCounter = 6
            binding.textSubscribeBtn.text = resources.getString(R.string.continue_)
            binding.textNoCommitments.visibility = View.INVISIBLE

        }

        binding.getAllFeature.setOnClickListener {
            if (isInternetAvailable()) {
                // Buys whichever index the last card tap or getOffers left in packageCounter.
                purchasingFunc(packageCounter)
            } else {
                val noInternetConnection = resources.getString(R.string.no_internet_connection)
                topToast.show(noInternetConnection)
            }
        }
        // Both legal links go through DebounceClickHandler and open through CustomLinksFunctions
        // with the view's context.
        binding.txtPrivacy.setOnClickListener(DebounceClickHandler {
            val context = binding.root.context
            CustomLinksFunctions().openLink(
                context,
                "https://www.app-site.example/privacy"
            )
        })
        binding.termOfUse.setOnClickListener(DebounceClickHandler {
            val context = binding.root.context
            CustomLinksFunctions().openLink(
                context,
                "https://www.app-site.example/terms"
            )
        })
        binding.restorePurchase.setOnClickListener {
            // Only a result with an active subscription marks the plan, restarts the
            // FirebaseChecks counters and replaces this screen with MainActivity. Errors and empty
            // results only show a toast and the screen stays open.
            restorePurchases { isPremiumActive, error ->
                if (error != null) {
                    Log.e("RestorePurchases", "Errorprem: ${error.message}")
                    Toast.makeText(
                        this, "Something went Wrong", Toast.LENGTH_LONG
                    ).show()
                } else if (isPremiumActive) {
                    Log.d("RestorePurchases", "Restoration successful! Premium is active.")
                    Toast.makeText(
                        this, "Restoration successful! Premium is active.", Toast.LENGTH_LONG
                    ).show()
                    billingModel.setBasicPlan(true)
                    firebaseChecks.onDestroy()
                    firebaseChecks.listenToCounters()
                    val intent = Intent(this, MainActivity::class.java)
                    this.startActivity(intent)
                    finish()
                } else {
                    Log.d("RestorePurchases", "No active purchases found.")
                    Toast.makeText(
                        this, "No active purchases found.", Toast.LENGTH_LONG
                    ).show()

                }
            }

        }
    }

    /**
     * Premium means customerInfo has at least one active subscription. On failure onResult gets
     * false with the error; on success it gets that boolean with null, and it is called before the
     * log line.
     */
    fun restorePurchases(onResult: (isPremium: Boolean, error: PurchasesError?) -> Unit) {
        Purchases.sharedInstance.restorePurchasesWith({ error ->
            // Handle error
            onResult(false, error)
        }, { customerInfo ->
            // Handle customerInfo
            val entitlements = customerInfo.activeSubscriptions.isNotEmpty()
            onResult(entitlements, null)
            Log.d(
                "RestorePurchases",
                "Restoration successful! Premium is active.,${entitlements},${customerInfo}"
            )
        })
    }

    /**
     * Needs mOfferings to be set; otherwise only a toast appears. The package at packageCount is
     * bought with this activity as host, and the size guard in getOffers keeps indices 6 to 10
     * within the list.
     */
    private fun purchasingFunc(packageCount: Int) {
        if (this::mOfferings.isInitialized) {
            mOfferings.current?.availablePackages?.get(packageCount)?.let {
                Purchases.sharedInstance.purchasePackage(this, it, object : PurchaseCallback {
                    override fun onCompleted(
                        storeTransaction: StoreTransaction, customerInfo: CustomerInfo
                    ) {
                        billingModel.setBasicPlan(true)
                        // The counters granted depend on the bought index. Index 6 adds 1300 to
                        // the image-to-Excel counter, 8 adds 50, and 9 and 10 add 600; each of
                        // these also adds Int.MAX_VALUE to the other two counters. Any other
                        // index, such as the default 7, adds 2, 5 and 2.
                        when (packageCount) {
                            6 -> {
                                firebaseChecks.incrementOtherToolsCounter(Int.MAX_VALUE)
                                firebaseChecks.incrementImageToTextCounter(Int.MAX_VALUE)
                                firebaseChecks.incrementImageToExcelCounter(1300)

                            }

                            8 -> {
                                firebaseChecks.incrementOtherToolsCounter(Int.MAX_VALUE)
                                firebaseChecks.incrementImageToTextCounter(Int.MAX_VALUE)
                                firebaseChecks.incrementImageToExcelCounter(50)
                            }

                            9 -> {
                                firebaseChecks.incrementOtherToolsCounter(Int.MAX_VALUE)
                                firebaseChecks.incrementImageToTextCounter(Int.MAX_VALUE)
                                firebaseChecks.incrementImageToExcelCounter(600)
                            }

                            10 -> {
                                firebaseChecks.incrementOtherToolsCounter(Int.MAX_VALUE)
                                firebaseChecks.incrementImageToTextCounter(Int.MAX_VALUE)
                                firebaseChecks.incrementImageToExcelCounter(600)
                            }

                            else -> {
                                firebaseChecks.incrementOtherToolsCounter(2)
                                firebaseChecks.incrementImageToTextCounter(5)
                                firebaseChecks.incrementImageToExcelCounter(2)
                            }


                        }

                        // Calls onDestroy and then listenToCounters on the same instance, the same
                        // sequence the restore path uses, before MainActivity replaces this
                        // screen.
                        firebaseChecks.onDestroy()
                        firebaseChecks.listenToCounters()
                        val intent =
                            Intent(this@PremiumActivity, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }

                    // A cancelled purchase also lands here, with userCancelled true. Either way
                    // only a message is printed and the screen stays open.
                    override fun onError(error: PurchasesError, userCancelled: Boolean) {
                        val message = "Error2" + error.message
                        println(message)

                    }
                })
            }
        } else {
            topToast.show("Try again later...")
        }
    }

    /**
     * Builds a dialog from dialog_wachanga_purchasing whose texts and purchase index depend on
     * currencyCOde: MXN uses index 10, and every other currency uses index 9.
     */
    private fun trialDialog() {
        val dialogWachanga = LayoutInflater.from(this)
        val layoutView = dialogWachanga.inflate(R.layout.dialog_wachanga_purchasing, null)
        val dialog = MaterialAlertDialogBuilder(
            this, R.style.MyRounded_MaterialComponents_MaterialAlertDialog
        ).setView(layoutView).show()

        // Touches outside do not dismiss the dialog. The decline button dismisses it and also
        // closes the activity.
        dialog.setCanceledOnTouchOutside(false)
        val buttonDecline = layoutView.findViewById<TextView>(R.id.txtDecline)
        val buttonStart = layoutView.findViewById<TextView>(R.id.txtStartFreeTrial)
        val thisOffer = layoutView.findViewById<TextView>(R.id.txtThisOffer)
        val textNoCommitment = layoutView.findViewById<TextView>(R.id.textNoCommitment)
        buttonDecline.setOnClickListener {
            dialog.dismiss()
            finish()
        }

        // The store's formatted price string for the offered package, or an empty string when
        // offerings never loaded.
        val selectedOfferPrice = if (this::mOfferings.isInitialized) {
            if (currencyCOde == "MXN") {
                mOfferings.current?.availablePackages?.get(10)?.product?.price?.formatted
            } else {
                mOfferings.current?.availablePackages?.get(9)?.product?.price?.formatted
            }
        } else ""
        // Holds the monthly package's currency code, such as USD, or "$" when that code is missing
        // or offerings are not loaded.
        val currencySymbol = if (this::mOfferings.isInitialized) {
            mOfferings.current?.monthly?.product?.price?.currencyCode ?: "$"
        } else "$"

        // For MXN the texts come fully from resources. Otherwise the line is built from pr3, the
        // price, the code, a slash and year; for a price P in USD it reads the pr3 text, then "P
        // USD /", then the year text.
        if (currencyCOde == "MXN") {
            thisOffer.text = resources.getString(R.string.pr5)
            textNoCommitment.text = resources.getString(R.string.no_commitments)
            buttonStart.text = resources.getString(R.string.subscribe)

        } else {
            thisOffer.text = resources.getString(R.string.pr4)
            textNoCommitment.text =
                "${resources.getString(R.string.pr3)} $selectedOfferPrice $currencySymbol /${
                    resources.getString(R.string.year)
                }"
        }

        // Checks the network first, then the offerings, and dismisses the dialog in every branch.
        // Any purchase result arrives later through purchasingFunc's callback.
        buttonStart.setOnClickListener {
            if (isInternetAvailable()) {
                if (this::mOfferings.isInitialized) {
                    if (currencyCOde == "MXN") {
                        purchasingFunc(10)
                    } else {
                        purchasingFunc(9)
                    }
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                    Toast.makeText(applicationContext, "Null...", Toast.LENGTH_SHORT).show()
                }
            } else {
                dialog.dismiss()
                Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        dialog.show()
    }
}
