/*
 * Closes the activity whenever the snackbar is dismissed, whatever the dismissal event.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import com.google.android.material.snackbar.Snackbar

class ResultActivitySnackbarCallback(
    private val activity: ResultActivity
) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        activity.finish()
    }
}
