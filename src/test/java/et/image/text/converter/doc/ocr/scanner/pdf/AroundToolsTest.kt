/*
 * Robolectric tests walk the app from its launcher through the screens around the tools:
 * onboarding, drawer items, the exit sheet, dark mode, settings, the premium pager and trial
 * dialog, more apps and a push message. Each test starts in freshProcess, which rebuilds helper
 * singletons and clears night mode. After each test, leave undoes the static flags and modes that
 * tests set, so no test sees another's state. Taps are checked mostly through Robolectric's queue
 * of started intents, which can be read without starting the target. AppRun starts a screen only
 * when the test goes on inside it.
 */
package et.image.text.converter.doc.ocr.scanner.pdf

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.revenuecat.purchases.Purchases
import com.zipoapps.premium.relaunch.RelaunchActivity
import com.zipoapps.premiumhelper.PremiumHelper
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.MoreAppsActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.OnBoardingActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PremiumActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SettingsActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.FragmentHome
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.FragmentTools
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.premiumSliderFragaments.AccessPremiumOne
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The screens around the tools: onboarding, drawer, exit sheet, dark mode, settings, premium offer, more apps, push. */
@RunWith(RobolectricTestRunner::class)
class AroundToolsTest {
    /**
     * Read once per test instance; JUnit makes a new instance for each test, so this is that
     * test's application.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A new process: the helpers' singletons are built again from this test's application. */
    @Before
    fun freshProcess() {
        // PremiumHelper.instance is cleared before PhUtils.initialize(app), so that call does not
        // find an instance held over from an earlier test's application. freeUser then restores
        // the counters 5, 2 and 2, and noNightModeYet restores the starting night mode.
        PremiumHelper.instance = null
        PhUtils.initialize(app)
        AppRun.freeUser()
        noNightModeYet()
    }

    /** A process starts with no night mode and no activities; set without recreating the activities still held here. */
    private fun noNightModeYet() {
        // Writing the static field skips setDefaultNightMode, which would apply the mode to every
        // delegate still registered. Clearing sActivityDelegates drops the delegates of earlier
        // activities, so a later change of mode finds none of them to recreate.
        AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }
            .setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    }

    /**
     * Undoes what single tests change: the premium test sets Purchases.storeAvailable, the trial
     * test sets IS_PRO_BANNER_SHOW and the dark mode test sets night mode. FirebaseChecks is torn
     * down so that the next test's freeUser builds it again.
     */
    @After
    fun leave() {
        PremiumHelper.instance = null
        FirebaseChecks.getInstance(app).onDestroy()
        Purchases.storeAvailable = false
        DataHolder.IS_PRO_BANNER_SHOW = false
        Db.reset()
        noNightModeYet()
    }

    /**
     * The first launch is the first run, and its result is dropped. The second launch's launcher
     * activity starts the next screen, and the cast fails the test unless that screen is
     * MainActivity. By contrast, following the first launch, as the onboarding test does, reaches
     * OnBoardingActivity.
     */
    private fun main() = AppRun.launch().let { AppRun.follow(AppRun.launch()) as MainActivity }

    /** Opens the drawer, taps [item], and answers what that started. */
    private fun drawer(main: MainActivity, item: Int): Intent? {
        // nextStartedActivity removes the intent it returns, so this loop empties the queue of
        // earlier starts; the intent returned after the tap is then the one the item started.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.btnDrawerNotEmpty).performClick()
        return click(main, item)
    }

    /**
     * Idling the main looper runs work the click posted before the queue is read; the result is
     * null when the tap started no activity.
     */
    private fun click(a: Activity, id: Int): Intent? {
        a.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(a).nextStartedActivity
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun onboardingNextToTheLastPageThenStartReachesMainAndSkipToo() {
        // On a fresh process the launcher leads to onboarding first, with Start hidden on the
        // first page.
        val intro = AppRun.follow(AppRun.launch()) as OnBoardingActivity
        val (next, skip, start) = listOf(R.id.btnNext, R.id.btnSkip, R.id.btnStart).map { intro.findViewById<View>(it) }
        assertEquals(View.INVISIBLE, start.visibility)
        // Two taps of Next move the pager from page 0 to page 2, where Next and Skip hide and only
        // Start shows.
        next.performClick()
        next.performClick()
        assertEquals(2, intro.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), listOf(next, skip, start).map { it.visibility })
        // Start names MainActivity and finishes onboarding.
        assertEquals(MainActivity::class.java.name, click(intro, R.id.btnStart)!!.component!!.className)
        assertTrue(intro.isFinishing)

        // A new onboarding started directly checks that Skip, tapped on the first page, also leads
        // to MainActivity.
        val again = AppRun.start(Intent(app, OnBoardingActivity::class.java))
        assertEquals(MainActivity::class.java.name, click(again, R.id.btnSkip)!!.component!!.className)
    }

    @Test
    fun drawerItemsOpenTheirScreensAndLinks() {
        val main = main()
        // Settings, prices and more apps open app screens. Feedback and website both open a mail
        // intent. Rate, terms and privacy open ACTION_VIEW on their URL, and the rate URL is built
        // from the package name of the running build.
        for ((item, screen) in listOf(R.id.navSetting to SettingsActivity::class, R.id.navPricesAndPlan to PremiumActivity::class,
                R.id.navMoreApps to MoreAppsActivity::class)) {
            assertEquals(screen.java.name, drawer(main, item)!!.component!!.className)
        }
        for (item in listOf(R.id.navFeedback, R.id.navWebsite)) assertEquals(Intent.ACTION_SENDTO, drawer(main, item)!!.action)
        for ((item, url) in listOf(R.id.navRateUs to "https://play.google.com/store/apps/details?id=" + app.packageName,
                R.id.navTerms to "https://publisher.example/terms-service", R.id.navPrivacy to "https://publisher.example/privacy-policy")) {
            val link = drawer(main, item)!!
            assertEquals(listOf(Intent.ACTION_VIEW, url), listOf(link.action, link.dataString))
        }
        // Tools and home switch the fragment in the container instead of starting an activity, so
        // the intents that drawer returns are ignored here; after home the drawer is closed.
        drawer(main, R.id.navTools)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is FragmentTools)
        drawer(main, R.id.navHome)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is FragmentHome)
        assertFalse(main.findViewById<nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout>(R.id.drawer).isDrawerOpen())
    }

    @Test
    fun darkModeSwitchesAndStaysAfterARestart() {
        val main = main()
        // Tapping the switch sets dark mode, which shows up as AppCompat's default night mode.
        main.findViewById<View>(R.id.switchDarkMood).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // noNightModeYet stands in for a new process, so the mode seen after the next main() can
        // only come from what the app kept when the switch was tapped.
        noNightModeYet()
        // ThemeHelper skips a change within 300 ms of the last one; a restart takes longer.
        Thread.sleep(301)
        main()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun backOnMainOpensTheExitSheetWhoseButtonClosesTheApp() {
        val main = main()
        // Back on main does not finish it but shows the exit sheet; only the sheet's exit button
        // finishes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing && !main.isFinishing)
        sheet.findViewById<View>(R.id.textExit)!!.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun settingsShowsUsedOfFreeScansThenUnlimitedAfterAPurchase() {
        val main = main()
        // With freeUser's 5 free image to text scans, two decrements make settings show 2 of 5
        // used as "2/5". The same value appears both in the row and in the dialog the row opens.
        repeat(2) { main.firebaseChecks.decrementImageToTextCounter() }
        val settings = AppRun.start(drawer(main, R.id.navSetting)!!)
        assertEquals("2/5", text(settings, R.id.textTotalScan))
        click(settings, R.id.layoutTotalScan)
        assertEquals("2/5", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.limitCounter).text.toString())
        assertEquals("Version: 1.0", text(settings, R.id.textVersion))

        // After a basic plan is set and the counter raised, a newly started settings screen shows
        // "∞" instead of a count.
        BillingModel(app).setBasicPlan(true)
        FirebaseChecks.getInstance(app).incrementImageToTextCounter(Int.MAX_VALUE)
        assertEquals("∞", text(AppRun.start(drawer(main, R.id.navSetting)!!), R.id.textTotalScan))
    }

    @Test
    fun settingsRowsOpenMailLinksRateAndTheOffer() {
        val settings = AppRun.start(drawer(main(), R.id.navSetting)!!)
        // Feedback and website both send mail to the address in pref_key_content_rate_desc;
        // privacy and terms open the URLs in their string resources.
        for (row in listOf(R.id.layoutFeedBack, R.id.layoutWebsite)) {
            val mail = click(settings, row)!!
            assertEquals(listOf(Intent.ACTION_SENDTO, "mailto:" + app.getString(R.string.pref_key_content_rate_desc)),
                listOf(mail.action, mail.dataString))
        }
        for ((row, url) in listOf(R.id.layoutPrivacyPolicy to R.string.url_pref_private, R.id.layoutLinks to R.string.url_pref_terms)) {
            assertEquals(app.getString(url), click(settings, row)!!.dataString)
        }
        assertEquals("https://appmaker.example", click(settings, R.id.layoutMoreApps)!!.dataString)
        // The pro row opens RelaunchActivity with source "settings_pro_button", not
        // PremiumActivity.
        val offer = click(settings, R.id.layoutPro)!!
        assertEquals(listOf(RelaunchActivity::class.java.name, "settings_pro_button"),
            listOf(offer.component!!.className, offer.getStringExtra("source")))
        // Rate starts no activity; it asks PremiumHelper once for its rate dialog, which
        // rateDialogRequests counts.
        click(settings, R.id.layoutRateUs)
        assertEquals(1, PremiumHelper.getInstance().rateDialogRequests)
        click(settings, R.id.btnBack)
        assertTrue(settings.isFinishing)
    }

    @Test
    fun premiumShowsItsTenPagesAndBuyOrRestoreEndUnpaidWithTheCodesMessages() {
        // The premium screen gets an online network before it starts.
        AppRun.online()
        val premium = AppRun.start(drawer(main(), R.id.navPricesAndPlan)!!) as PremiumActivity
        val pager = premium.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(10, pager.adapter!!.itemCount)
        assertTrue(premium.supportFragmentManager.fragments.any { it is AccessPremiumOne })
        // Jumping to page 3 without smooth scroll, then idling, lets the page change update the
        // dots. Of the ten ImageView dots, exactly one uses ic_selected_dot, and it sits at index
        // 3.
        pager.setCurrentItem(3, false)
        ShadowLooper.idleMainLooper()
        val dots = premium.findViewById<LinearLayout>(R.id.dotsLayout)
        val shown = (0 until dots.childCount).map(dots::getChildAt).filterIsInstance<ImageView>()
            .map { shadowOf(it.drawable).createdFromResId == R.drawable.ic_selected_dot }
        assertEquals(3, shown.indexOf(true))
        assertEquals(listOf(10, 1), listOf(shown.size, shown.count { it }))

        // Buy shows a toast with its own view, so the text is read from the popup TextView inside
        // it. Restore shows one message while Purchases.storeAvailable is false and another once
        // it is true, and neither makes the plan basic.
        click(premium, R.id.getAllFeature)
        assertEquals("Try again later...", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.popup).text)
        click(premium, R.id.restorePurchase)
        assertEquals("Something went Wrong", ShadowToast.getTextOfLatestToast())
        Purchases.storeAvailable = true
        click(premium, R.id.restorePurchase)
        assertEquals("No active purchases found.", ShadowToast.getTextOfLatestToast())
        assertFalse(BillingModel(app).isBasicPlan())
    }

    @Test
    fun premiumBackWithTheProBannerFlagOffersTheTrialWhichEndsUnpaidOrDeclines() {
        AppRun.online()
        // With IS_PRO_BANNER_SHOW set, back shows a trial dialog instead of finishing.
        DataHolder.IS_PRO_BANNER_SHOW = true
        val premium = AppRun.start(Intent(app, PremiumActivity::class.java)) as PremiumActivity
        // Each call presses back again and returns the dialog that back showed, checking that the
        // activity is still open.
        fun trial(): android.app.Dialog {
            premium.onBackPressedDispatcher.onBackPressed()
            return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing && !premium.isFinishing) }
        }
        // Start free trial ends with the "Null..." toast and leaves the activity open, so the
        // dialog can be shown a second time; decline then finishes the activity.
        trial().findViewById<View>(R.id.txtStartFreeTrial).performClick()
        assertEquals("Null...", ShadowToast.getTextOfLatestToast())
        trial().findViewById<View>(R.id.txtDecline).performClick()
        assertTrue(premium.isFinishing)
    }

    @Test
    fun moreAppsListsTheAppsAndATapOpensItsStoreLink() {
        val more = AppRun.start(drawer(main(), R.id.navMoreApps)!!)
        assertTrue(AppRun.visibleTexts(more).contains(app.getString(R.string.more_apps_desc)))
        // A ViewPager2 keeps its pages in a RecyclerView that is its first child, so this is the
        // view of the first page; tapping it opens the store link.
        val page = (more.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView).getChildAt(0)
        page.performClick()
        val link = shadowOf(more).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://appmaker.example"), listOf(link.action, link.dataString))
    }

    @Test
    fun aPushMessagePostsANotificationOnItsChannel() {
        // The service is found through the manifest's MESSAGING_EVENT filter rather than by class
        // name; single() fails the test if no service, or more than one, declares that filter.
        val filter = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val name = app.packageManager.queryIntentServices(filter, 0).single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(name) as Class<Service>, filter).create().get()
        // The title and body go into the message bundle under the keys "title" and "body".
        val message = Bundle().apply { putString("title", "Scans renewed"); putString("body", "Five free scans are ready") }
        (service as FirebaseMessagingService).onMessageReceived(RemoteMessage(message))

        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification may be posted after onMessageReceived returns, so this waits up to 500
        // rounds of 10 ms; once a notification is there, the remaining rounds do not sleep.
        repeat(500) { if (nm.allNotifications.isEmpty()) Thread.sleep(10) }
        // Exactly one notification must exist, on "channel_id", carrying the message's title and
        // body.
        val n = nm.allNotifications.single()
        assertEquals(listOf("channel_id", "Scans renewed", "Five free scans are ready"),
            listOf(n.channelId, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString(),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()))
    }
}
