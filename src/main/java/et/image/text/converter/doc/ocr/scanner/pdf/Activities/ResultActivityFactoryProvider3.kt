/*
 * Returns the activity's default ViewModelProvider.Factory on each call, as a function object
 * where a factory lambda is expected.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ResultActivityFactoryProvider3(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
override fun invoke(): ViewModelProvider.Factory {
return activity.defaultViewModelProviderFactory
}
}
