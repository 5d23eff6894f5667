/*
 * Returns the activity's ViewModelStore on each call, for use where a store lambda is expected.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ResultActivityStoreProvider2(private val activity: ComponentActivity) : () -> ViewModelStore {
override fun invoke(): ViewModelStore {
return activity.viewModelStore
}
}
