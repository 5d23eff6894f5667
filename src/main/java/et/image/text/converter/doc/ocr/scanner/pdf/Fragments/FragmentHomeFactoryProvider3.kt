/*
 * Returns the host activity's default ViewModel factory on each call.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentHomeFactoryProvider3(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    /**
     * Throws IllegalStateException when the fragment has no attached activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
