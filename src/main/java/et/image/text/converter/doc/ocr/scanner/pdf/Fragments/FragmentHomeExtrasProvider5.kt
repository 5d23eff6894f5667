/*
 * Supplies ViewModel creation extras: the producer's result if it gives one, otherwise the host
 * activity's default extras.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentHomeExtrasProvider5(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras

}
