/*
 * Launches external apps from a Context: an email composer for feedback, a viewer for any URL, and
 * a share chooser with a recommendation text. Each path calls PhUtils.ignoreNextAppStart, so
 * coming back from the other app is not counted as a new start.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Models

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils

class CustomLinksFunctions
{
    fun feedBack(context: Context) {
        val uri = Uri.parse("mailto:support@scanner-app.example?subject=Text Scanner FeedBack")
        val feedBack = Intent(Intent.ACTION_SENDTO, uri)
        feedBack.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@scanner-app.example"))
        // Called with each successful startActivity so that returning from the external app counts as the
        // next app start to ignore.
        try {
            context.startActivity(feedBack)
            PhUtils.ignoreNextAppStart()
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun openLink(context: Context, url:String){
        val uri = Uri.parse(url)
        val more = Intent(Intent.ACTION_VIEW, uri)
        // Here the flag is set before launching and nothing is caught, so an
        // ActivityNotFoundException reaches the caller with the flag already set.
        PhUtils.ignoreNextAppStart()
        context.startActivity(more)
    }

    fun shareApp(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Text Scanner")
            val shareMessage = """
                    
Let me recommend you this application

https://play.google.com/store/apps/details?id=et.image.text.converter.doc.ocr.scanner.pdf
                    """.trimIndent()
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            PhUtils.ignoreNextAppStart()
            // Any exception from building or launching the chooser is swallowed, so sharing fails
            // silently.
            context.startActivity(Intent.createChooser(intent, "choose one"))
        } catch (e: java.lang.Exception) {
        }
    }
}
