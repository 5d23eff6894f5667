/*
 * Wraps a themed Dialog that shows a message beside an indeterminate progress bar. The init block
 * inflates the layout, tints the spinner with colorAccent and sets a transparent background and an
 * insets listener on the window. showMessage sets the text and shows the dialog; dismissIfShowing
 * closes it only while it is visible.
 */
package app.export

import et.image.text.converter.doc.ocr.scanner.pdf.R

import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

class LoadingDialog(context: AppCompatActivity)
{
	/**
	 * Plain Dialog subclass, used only so the dialog can be built with the loading theme.
	 */
	private class ThemedDialog(context: Context, theme: Int) : Dialog(context, theme)

	private val dialog: ThemedDialog
	private val messageView: TextView

	init
	{
		val viewRoot = context.getLayoutInflater().inflate(R.layout.loading_dialog, null)

		messageView = viewRoot.findViewById(R.id.ld_message)
		val cardMessageView = viewRoot.findViewById<CardView>(R.id.ld_message_card)
		val progress = viewRoot.findViewById<ProgressBar>(R.id.ld_progress).indeterminateDrawable

		val colorAccent = ResourcesCompat.getColor(context.getResources(), R.color.colorAccent, null)

		// BlendModeColorFilter needs API 29 (Q); older devices fall back to the PorterDuff
		// overload, which gives the same SRC_ATOP tint.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			progress.setColorFilter(BlendModeColorFilter(colorAccent, BlendMode.SRC_ATOP))
		}
		else
		{
			@Suppress("DEPRECATION")
			progress.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
		}

		dialog = ThemedDialog(context, R.style.M8_Slider_LoadingDialog)

		dialog.getWindow()?.getDecorView()?.getRootView()?.setBackgroundResource(R.color.transparent);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
			// The insets consumer is API 20+, so older devices skip it.
			dialog.getWindow()?.getDecorView()?.setOnApplyWindowInsetsListener(WindowInsetsConsumer())

		dialog.setContentView(viewRoot)

		dialog.setCancelable(false)
		dialog.setCanceledOnTouchOutside(true)
	}

	fun showMessage(message: String?)
	{
		messageView.text = message

		dialog.show()

		// After it is shown, the dialog cannot be dismissed by back or by an outside touch,
		// overriding the outside-touch setting from init.
		dialog.setCanceledOnTouchOutside(false)
		dialog.setCancelable(false)
	}

	fun dismissIfShowing()
	{
		if (dialog.isShowing())
			dialog.dismiss()
	}
}
