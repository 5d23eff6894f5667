/*
 * Supplies CreationExtras: the producer's result when a producer exists and returns non-null,
 * otherwise the activity's default ViewModel creation extras.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ResultActivityExtrasProvider2(
private val extrasProducer: (() -> CreationExtras?)?,
private val activity: ComponentActivity
) : () -> CreationExtras {
override fun invoke(): CreationExtras {
return if (extrasProducer != null) extrasProducer() ?: activity.defaultViewModelCreationExtras else activity.defaultViewModelCreationExtras
}
}
