/*
 * Runs the app's main screen. It swaps a home fragment and a tools fragment in one container, and
 * drives a side drawer whose entries open other screens or links. It also offers search, folder
 * creation, a dark-mode switch and an exit sheet on back. onCreate inflates the binding and calls
 * init, which wires the drawer, shows the home fragment and fills the banner heading, and then
 * onCreate starts the history sync, asks for permissions and sets up the upgrade banner by billing
 * plan. Both the bottom bar and the drawer's home and tools entries go through
 * replaceFragmentWithCallback, which also moves the search watcher. The companion's isDarkMood is
 * kept in step with shared preferences by onResume and by the switch listener.
 */
package et.image.text.converter.doc.ocr.scanner.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.MoreAppsActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PremiumActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SettingsActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SettingsActivity.Companion.isSettingPressed
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SplashActivity.Companion.currencyCode
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SplashActivity.Companion.isFromSplash
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SplashActivity.Companion.splashOffering
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.FragmentHome
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.FragmentTools
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.MyApplication
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.PermissionUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ReusableMethodsClass.purchasingFunc
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ThemeHelper
import et.image.text.converter.doc.ocr.scanner.pdf.Models.CustomLinksFunctions
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks.Companion.getInstance
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils
import et.image.text.converter.doc.ocr.scanner.pdf.adsModule.BannerAds
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivityMainBinding
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.BottomSheetExitAppBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle

/**
 * Serves as the single click listener for every drawer entry, so onClick must dispatch on the view
 * id.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned first thing in onCreate; any member that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * Runs on the main looper and posts only the delayed premium-screen launch, which onDestroy
     * cancels.
     */
    private val splashHandler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        // A null token removes every pending callback, so the 3000 ms premium launch cannot start
        // an activity after this one is destroyed.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation and setContentView must come before init, because init reads the binding's
        // views.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
        BannerAds(this).createBannerAd(binding.bannerAdView)

        updateTables()
        if (!PermissionUtils.hasPermissions(this, *requiredPermissions)) {
            PermissionUtils.requestPermissions(this, *requiredPermissions)
        }

        // When isBasicPlan is false, the upgrade banner is shown, and a launch flagged by
        // isFromSplash opens the premium screen once, 3000 ms later.
        if (!billingModel.isBasicPlan()) {
            if (isFromSplash) {
                splashHandler.postDelayed({
                    // The flag is cleared only when the runnable actually runs; if the activity is
                    // destroyed within the 3000 ms, isFromSplash stays true and the next onCreate
                    // schedules the launch again.
                    isFromSplash = false
                    Intent(this, PremiumActivity::class.java).also {
                        startActivity(it)
                    }
                }, 3000)
            }
            binding.textPricesPlans.text = resources.getString(R.string.upgrade_to_premium)
            binding.layoutBanner.bannerLayout.visibility = View.VISIBLE
            // For "MXN" this overwrites the heading that init set just before (the no_commitments
            // text), so the upgrade_today text is what shows on this path.
            if (currencyCode == "MXN") {
                binding.layoutBanner.textDesc.text = resources.getString(R.string.access_premium_features)
                binding.layoutBanner.textHeading.text = resources.getString(R.string.upgrade_today)
            }
        } else {
            binding.textPricesPlans.text = resources.getString(R.string.pricing_plans)
            binding.layoutBanner.bannerLayout.visibility = View.GONE
        }


        binding.btnDrawerNotEmpty.setOnClickListener {
            binding.drawer.openDrawer()
        }
        // Entering search mode hides the title, the search button and the add-folder button;
        // btnClose restores all three.
        binding.btnSearch.setOnClickListener {
            binding.layoutSearch.visibility = View.VISIBLE
            binding.btnSearch.visibility = View.GONE
            binding.btnAddFolder.visibility = View.GONE
            binding.textAppBarNotEmpty.visibility = View.GONE
        }
        binding.btnClose.setOnClickListener {
            binding.layoutSearch.visibility = View.GONE
            binding.textAppBarNotEmpty.visibility = View.VISIBLE
            binding.btnSearch.visibility = View.VISIBLE
            binding.btnAddFolder.visibility = View.VISIBLE
            // Clearing the Editable notifies any attached text watcher with empty text, so the
            // home watcher sees the query go back to nothing.
            binding.edtSearch.text.clear()
        }
        binding.btnAddFolder.setOnClickListener {
            dialogAddFolders()
        }

        // A banner tap hands the purchase flow to purchasingFunc with this activity, the billing
        // model and the code 9.
        binding.layoutBanner.bannerLayout.setOnClickListener {
            purchasingFunc(this, billingModel, 9)
        }
        // The listener also fires on programmatic changes such as the one in onResume; while
        // isSettingPressed is true, the preference and the theme are left untouched.
        binding.switchDarkMood.setOnCheckedChangeListener { _, isChecked ->
            println("Called::Home:")
            if (!isSettingPressed){
                isDarkMood = isChecked
                sharedPrefUtils.setBoolean("isDarkMood", isDarkMood)
                ThemeHelper.applyTheme(isDarkMood)
            }
        }
        // Opens the camera with is_from_tools set to false and tool_num set to 1.
        binding.layoutScan.setOnClickListener {
            Intent(this, CameraActivity::class.java).also {
                it.putExtra("is_from_tools", false)
                it.putExtra("tool_num", 1)
                startActivity(it)
            }
        }

        // The enabled callback replaces the default back action, so back never closes the screen
        // directly; only the exit sheet's textExit does.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                bottomSheetExit()
            }
        })

    }
    private fun init() {
        // The toggle gets no toolbar (null), and syncState aligns its indicator with the drawer's
        // current open or closed state.
        val toggle = DuoDrawerToggle(
            this,
            binding.drawer,
            null,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawer.setDrawerListener(toggle)
        toggle.syncState()


        // Every drawer entry shares onClick; navDark has no branch there, so tapping it only
        // reaches closeDrawer.
        binding.navHome.setOnClickListener(this)
        binding.navTools.setOnClickListener(this)
        binding.navSetting.setOnClickListener(this)
        binding.navDark.setOnClickListener(this)
        binding.navMoreApps.setOnClickListener(this)
        binding.navRateUs.setOnClickListener(this)
        binding.navTerms.setOnClickListener(this)
        binding.navPrivacy.setOnClickListener(this)
        binding.navPricesAndPlan.setOnClickListener(this)
        binding.navFeedback.setOnClickListener(this)
        binding.navWebsite.setOnClickListener(this)



        // The bottom-bar home tab tints its own icon and text with baseColor, greys the tools tab
        // with black20 and shows the add-folder button.
        binding.layoutHome.setOnClickListener {
            binding.btnAddFolder.visibility = View.VISIBLE
            binding.imgHome.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.baseColor))
            binding.imgTools.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.black20))
            binding.textHome.setTextColor(resources.getColor(R.color.baseColor))
            binding.textTools.setTextColor(resources.getColor(R.color.black20))
            replaceFragmentWithCallback(FragmentHome(),"HomeFragment")

        }
        // layoutRecent shows FragmentTools and hides the add-folder button, the reverse of the
        // home tab.
        binding.layoutRecent.setOnClickListener {
            binding.btnAddFolder.visibility = View.GONE
            binding.imgHome.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.black20))
            binding.imgTools.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.baseColor))
            binding.textHome.setTextColor(resources.getColor(R.color.black20))
            binding.textTools.setTextColor(resources.getColor(R.color.baseColor))
            replaceFragmentWithCallback(FragmentTools(),"ToolsFragment")
        }

        // A new FragmentHome is shown on every onCreate, including after a configuration change,
        // replacing whatever the container held.
        replaceFragmentWithCallback(FragmentHome(),"HomeFragment")
        // Price in whole currency units, taken from a fixed package position of the current offering
        val price = if (splashOffering != null) {
            if (currencyCode == "MXN") {
                // Integer division truncates: amountMicros 29990000 divided by 1000000 gives 29.
                // If any link in the chain is null, Long?.toString() yields the text "null".
                splashOffering?.current?.availablePackages?.get(10)?.product?.price?.amountMicros?.div(
                    1000000
                ).toString()
            } else {
                splashOffering?.current?.availablePackages?.get(9)?.product?.price?.amountMicros?.div(
                    1000000
                ).toString()
            }
        } else {
            ""
        }
        // Uses the monthly package's currency code, and "$" when the offering or the package is
        // absent.
        val currencyCodes = splashOffering?.current?.monthly?.product?.price?.currencyCode ?: "$"
        if (currencyCode == "MXN") {
            binding.layoutBanner.textHeading.text = resources.getString(R.string.no_commitments)
        } else {
            // Builds the heading as pr3, price, currency code, " /" and year; for price "29" and
            // code "USD" that is pr3 + " 29 USD /" + year.
            binding.layoutBanner.textHeading.text = resources.getString(R.string.pr3) + " " + price + " " + currencyCodes + " /" + resources.getString(R.string.year)
        }


    }

    override fun onClick(view: View) {

        // Both lists are rebuilt on each click. The eight indicator views have no entry for prices
        // and plans, while the nine highlightable rows include navPricesAndPlan.
        val viewOptions = listOf(
            binding.viewHome, binding.viewTools, binding.viewSettings,
            binding.viewDarkMood, binding.viewMoreApps, binding.viewRateUs,
            binding.viewTerms, binding.viewPrivacy
        )

        val layOptions = listOf(
            binding.navHome, binding.navTools, binding.navSetting,
            binding.navDark, binding.navMoreApps, binding.navRateUs,
            binding.navTerms, binding.navPrivacy, binding.navPricesAndPlan
        )

        when (view.id) {
            // Mirrors the bottom-bar home tab and also moves the drawer's indicator and highlight
            // to the home row.
            R.id.navHome -> {
                updateVisibility(viewOptions, binding.viewHome)
                updateBackground(layOptions, this, binding.navHome)

                binding.btnAddFolder.visibility = View.VISIBLE
                binding.imgHome.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.baseColor))
                binding.imgTools.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.black20))
                binding.textHome.setTextColor(resources.getColor(R.color.baseColor))
                binding.textTools.setTextColor(resources.getColor(R.color.black20))
                replaceFragmentWithCallback(FragmentHome(),"HomeFragment")

            }

            R.id.navTools -> {
                updateVisibility(viewOptions, binding.viewTools)
                updateBackground(layOptions, this, binding.navTools)

                binding.btnAddFolder.visibility = View.GONE
                binding.imgHome.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.black20))
                binding.imgTools.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.baseColor))
                binding.textHome.setTextColor(resources.getColor(R.color.black20))
                binding.textTools.setTextColor(resources.getColor(R.color.baseColor))
                replaceFragmentWithCallback(FragmentTools(),"ToolsFragment")

            }

            // The highlight is moved before SettingsActivity starts, so it is still on the
            // settings row when the user comes back.
            R.id.navSetting -> {
                updateVisibility(viewOptions, binding.viewSettings)
                updateBackground(layOptions, this, binding.navSetting)
                Intent(this, SettingsActivity::class.java).also { startActivity(it) }

            }

            R.id.navMoreApps -> {
                updateVisibility(viewOptions, binding.viewMoreApps)
                updateBackground(layOptions, this, binding.navMoreApps)
                Intent(this, MoreAppsActivity::class.java).also { startActivity(it) }
            }

            // Highlights the rate row, then opens the app's store listing through
            // CustomLinksFunctions.openLink.
            R.id.navRateUs -> {
                val storeUrl = "https://play.google.com/store/apps/details?id=et.image.text.converter.doc.ocr.scanner.pdf"
                updateVisibility(viewOptions, binding.viewRateUs)
                updateBackground(layOptions, this, binding.navRateUs)
                CustomLinksFunctions().openLink(this, storeUrl)
            }

            R.id.navTerms -> {
                updateVisibility(viewOptions, binding.viewTerms)
                updateBackground(layOptions, this, binding.navTerms)
                CustomLinksFunctions().openLink(this, "https://publisher.example/terms-service")
            }

            R.id.navPrivacy -> {
                updateVisibility(viewOptions, binding.viewPrivacy)
                updateBackground(layOptions, this, binding.navPrivacy)
                CustomLinksFunctions().openLink(this, "https://publisher.example/privacy-policy")
            }
            // This branch does not call updateVisibility or updateBackground, so the earlier
            // drawer highlight stays in place.
            R.id.navPricesAndPlan -> {
                Intent(this, PremiumActivity::class.java).also { startActivity(it) }
            }
            // Feedback and website also leave the highlight alone; navWebsite calls
            // PhUtils.sendEmail.
            R.id.navFeedback -> CustomLinksFunctions().feedBack(this)
            R.id.navWebsite -> PhUtils.sendEmail(this)
        }
        // Runs after every branch and also for ids that no branch matches, so any drawer tap
        // closes the drawer.
        binding.drawer.closeDrawer()
    }

    /**
     * Non-selected indicators become INVISIBLE rather than GONE, so they keep their space and the
     * rows do not shift.
     */
    private fun updateVisibility(views: List<View>, visibleView: View) {
        views.forEach { it.visibility = if (it == visibleView) View.VISIBLE else View.INVISIBLE }
    }

    /**
     * Matching uses ==, which for views is reference identity. Only the selected row gets
     * bg_gradient; every other row's background is set to null.
     */
    private fun updateBackground(viewGroups: List<ViewGroup>, context: Context, selectedViewGroup: ViewGroup) {
        viewGroups.forEach {
            it.background = if (it == selectedViewGroup) ContextCompat.getDrawable(context, R.drawable.bg_gradient) else null
        }
    }



    /**
     * Shows the fragment. Home gets the search watcher on edtSearch; the one attached for an earlier
     * Home fragment is removed first, so a query filters only the fragment on screen.
     */
    private var searchWatcher: HomeSearchWatcher? = null
    private fun replaceFragmentWithCallback(fragment: Fragment, tag : String) {
        // commit() only schedules the transaction, so the watcher below is attached before the new
        // fragment's views exist.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment,tag).commit()
        searchWatcher?.let { binding.edtSearch.removeTextChangedListener(it) }
        searchWatcher = null
        // A FragmentTools switch leaves edtSearch with no watcher at all, so text typed while
        // tools shows reaches no fragment.
        if (fragment is FragmentHome) {
            searchWatcher = HomeSearchWatcher(fragment).also { binding.edtSearch.addTextChangedListener(it) }
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission outcome is handed to PermissionUtils.handlePermissionResult with the
        // request code and grant results.
        PermissionUtils.handlePermissionResult(requestCode, grantResults)
    }
    /**
     * Both view models are scoped to this activity through viewModels(); internal makes them
     * reachable from other code in the same module.
     */
    internal val historyViewModel : HistoryViewModel by viewModels()
    internal val newHistoryViewModel : NewHistoryViewModel by viewModels()
    private fun updateTables() {
        // This runs on every emission of the list. A non-empty list is copied, then cleared, in
        // one IO coroutine.
        historyViewModel.userMutableLiveData.observe(this){
            if (it.isNotEmpty()){
                CoroutineScope(Dispatchers.IO).launch {
                    // Inside the single coroutine, each entity goes through UpdateTablesEntity in
                    // list order, and UpdateTablesActivity runs once after all of them.
                    it.forEach { entity -> UpdateTablesEntity(this@MainActivity, entity).run() }
                    UpdateTablesActivity(this@MainActivity).run()
                }
            }

        }
    }
    /**
     * findViewById works only after show(), because the dialog's views exist only then; the !! on
     * btnAdd and btnCancel throws if the layout lacks those ids.
     */
    private fun dialogAddFolders() {
        val addFolders = MaterialAlertDialogBuilder(this, R.style.CustomDialogTransparent).setView(
                R.layout.dialog_add_folder
            ).show()
        val btnAdd = addFolders.findViewById<TextView>(R.id.btnAdd)
        val btnCancel = addFolders.findViewById<TextView>(R.id.btnCancel)
        val edtFolderName = addFolders.findViewById<EditText>(R.id.edtFolderName)

        btnAdd!!.setOnClickListener {
            addFolder(edtFolderName, addFolders)

        }
        btnCancel!!.setOnClickListener {
            addFolders.dismiss()
        }

    }
    private val folderViewModel : FolderViewModel by viewModels()
    @SuppressLint("ShowToast")
    private fun addFolder(edtFolderName: EditText?, dialogView: AlertDialog){
        // Only an empty string is rejected; a name made of spaces passes the check and is stored.
        val folderName = edtFolderName!!.text.toString()
        if (folderName.isNotEmpty()){

            CoroutineScope(Dispatchers.IO).launch {
                // The entity key is the current time in milliseconds, so two folders upserted in
                // the same millisecond would share a key.
                folderViewModel.upsertData(FolderEntity(System.currentTimeMillis(), folderName))
            }
            // The dialog is dismissed and the interstitial requested without waiting for the IO
            // insert to finish.
            dialogView.dismiss()
            (application as MyApplication).showInterstitial(this,false)
        } else {
            Toast.makeText(this, resources.getString(R.string.field_cant_empty), Toast.LENGTH_SHORT).show()
        }
    }
    override fun onResume() {
        super.onResume()
        // Re-reads the stored flag on every resume, so a change made in SettingsActivity is picked
        // up on return.
        isDarkMood = sharedPrefUtils.getBoolean("isDarkMood",false)
        println("isON:::1: $isDarkMood")
        // The guard is reset before the switch is set, so if isChecked changes here the listener
        // body runs and writes back the same value and reapplies the theme.
        isSettingPressed = false
        binding.switchDarkMood.isChecked = isDarkMood
    }

    /**
     * Builds a banner view in code, adds it on top of the content root with a fixed height of 50
     * pixels, and starts loading it.
     */
    fun createBannerAd() {
        val adContainer = MaxAdView("YOUR_AD_UNIT_ID",this@MainActivity)
        val heightPx = MaxAdFormat.BANNER.getAdaptiveSize(this).height
        adContainer.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 50)
        adContainer.setExtraParameter("adaptive_banner", "true")
        val rootView = findViewById<ViewGroup>(android.R.id.content)
        rootView.addView(adContainer)
        adContainer.loadAd()
    }
    /**
     * Attaches a BannerAdListener to the layout's bannerAdView and then loads it.
     */
    private fun setupBannerAd() {
        val adView = findViewById<MaxAdView>(R.id.bannerAdView)
        adView.setListener(BannerAdListener(adView))
        adView.loadAd()
    }

    /**
     * A property initializer runs during construction, so this array is ready when onCreate
     * spreads it, even though it is declared further down.
     */
    private val requiredPermissions = arrayOf(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.POST_NOTIFICATIONS
    )

    /**
     * A new sheet and binding are inflated on each back press. The native ad is added only when
     * isBasicPlan is false and the application holds a mainNativeAd.
     */
    private fun bottomSheetExit() {
        val sheetBinding = BottomSheetExitAppBinding.inflate(layoutInflater)
        val bottomSheet = sheetBinding.root
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.setContentView(bottomSheet)
        if (!billingModel.isBasicPlan()) {
            if ((application as MyApplication).mainNativeAd != null) {
                val adViews = LayoutInflater.from(this).inflate(R.layout.ad_unified, null)
                // The ad layout is added to adFrame first and then filled by
                // populateUnifiedNativeAdView with the stored native ad.
                sheetBinding.adFrame.addView(adViews)
                (application as MyApplication).mainNativeAd?.let {
                    (application as MyApplication).populateUnifiedNativeAdView(
                        it, adViews!!
                    )
                }
            }
        }
        sheetBinding.textExit.setOnClickListener {
            // finishAffinity finishes this activity and every activity below it in the same task
            // that shares its affinity.
            finishAffinity()
        }
        dialog.show()
    }

    /**
     * Each of these is created on first access; billingModel is first read in onCreate, after init
     * has run.
     */
    val billingModel: BillingModel by lazy { BillingModel(this) }
    val firebaseChecks: FirebaseChecks by lazy { getInstance(this) }
    val sharedPrefUtils: SharedPrefUtils by lazy { SharedPrefUtils(this) }


    /**
     * Turning multi-selection on hides the banner and the bottom bar. Turning it off restores the
     * bottom bar, and restores the banner only when isBasicPlan is false, the same rule onCreate
     * uses.
     */
    fun multiSelection(isON: Boolean) {
        if (isON) {
            binding.layoutBanner.bannerLayout.visibility = View.GONE
            binding.layoutBottomNav.visibility = View.GONE
        } else {
            if (!billingModel.isBasicPlan()) {
                binding.layoutBanner.bannerLayout.visibility = View.VISIBLE
            }
            binding.layoutBottomNav.visibility = View.VISIBLE
        }
    }
    companion object{
        /**
         * A companion property is shared by every instance of this activity; the switch listener
         * and onResume write it, and SettingsActivity's isSettingPressed decides whether the
         * listener applies a change.
         */
        var isDarkMood =  false
    }

}
