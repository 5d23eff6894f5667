/*
 * Finishes the ResultActivity it holds as soon as the Snackbar it is attached to is shown.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import com.google.android.material.snackbar.Snackbar

class SnackbarShownCallback(private val activity: ResultActivity) : Snackbar.Callback() {
    override fun onShown(sb: Snackbar?) {
        activity.finish()
    }
}
