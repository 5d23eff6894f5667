/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive this fragment and
 * are shared across the activity.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentHomeStoreProvider7(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore

}
