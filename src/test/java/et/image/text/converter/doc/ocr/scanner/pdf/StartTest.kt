package et.image.text.converter.doc.ocr.scanner.pdf

import android.app.Activity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.OnBoardingActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.FragmentHome
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.FragmentTools
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: the launcher reaches onboarding on a first run, then the main screen with the Home tab.
 * With -Dprint.screen=true it prints each screen it reaches and its visible texts (the README's start
 * command).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun show(a: Activity) {
        if (System.getProperty("print.screen") == "true") {
            println("== " + a.javaClass.name)
            AppRun.visibleTexts(a).forEach { println("   " + it) }
        }
    }

    @Test
    fun launcherReachesMainWithHomeTabAndToolsOneTapAway() {
        val splash = AppRun.launch()
        show(splash)
        val intro = AppRun.follow(splash)!!
        show(intro)
        assertTrue(intro is OnBoardingActivity)

        val main = AppRun.follow(AppRun.launch()) as MainActivity
        show(main)
        val fm = main.supportFragmentManager
        assertTrue(fm.findFragmentById(R.id.container) is FragmentHome)
        main.findViewById<android.view.View>(R.id.layoutRecent).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        show(main)
        assertTrue(fm.findFragmentById(R.id.container) is FragmentTools)
    }
}
