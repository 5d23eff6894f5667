/*
 * Wraps a non-cancelable modal dialog that shows a tinted spinner under a title. The constructor
 * casts the context to Activity, inflates custom_progress_dialog, tints the progress bar's
 * indeterminate drawable with baseColor and sets the view as the dialog content. start fills in
 * the title and shows the dialog; stop dismisses it only while it is showing. A context that is
 * not an Activity throws ClassCastException at construction.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Helpers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import et.image.text.converter.doc.ocr.scanner.pdf.R

class CustomProgressDialog(context: Context) {

    /**
     * Dialog themed with CustomDialogTheme whose root view gets a black20 background and whose
     * decor view consumes the system window insets, so child views receive none.
     */
    class CustomDialog(context: Context) :
        Dialog(context, R.style.CustomDialogTheme) {
        init {
            this.window?.decorView?.let { decorView ->
                decorView.rootView?.setBackgroundResource(R.color.black20)
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window?.decorView?.setOnApplyWindowInsetsListener { decorView, windowInsets ->
                    windowInsets.consumeSystemWindowInsets()
                }

            }
        }
    }

    private val dialog: CustomDialog = CustomDialog(context)
    private val cpTitle: TextView
    private val cpCardView: CardView
    private val progressBar: ProgressBar

    /**
     * Uses BlendModeColorFilter from API 29 and the PorterDuff overload below that, both in
     * SRC_ATOP, so the color replaces the drawable's colors while keeping its alpha.
     */
    private fun setColorFilter(drawable: Drawable, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    fun start(title:String=""){
        cpTitle.setText(title)
        dialog.show()
        // Turns touch-outside cancelling back off after the true set in init, so neither back
        // press nor an outside tap closes the dialog and only stop dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
    }

    fun stop(){
        if (dialog.isShowing==true){
            dialog.dismiss()
        }
    }

    init {
        val inflater = (context as Activity).getLayoutInflater()
        val view = inflater.inflate(R.layout.custom_progress_dialog, null)
        cpTitle=view.findViewById(R.id.cp_title)
        cpCardView=view.findViewById(R.id.cp_cardview)
        progressBar=view.findViewById(R.id.cp_pbar)
        val indeterminateDrawable = progressBar.indeterminateDrawable
        setColorFilter(
            indeterminateDrawable,
            ResourcesCompat.getColor(
                context.getResources(),
                R.color.baseColor,
                null
            )
        )
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
    }

}
