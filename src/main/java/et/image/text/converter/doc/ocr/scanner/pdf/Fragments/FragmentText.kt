/*
 * Displays the scanned text from the activity-scoped SharedViewModel and applies its font size,
 * updating both whenever their LiveData changes.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import et.image.text.converter.doc.ocr.scanner.pdf.Models.SharedViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.FragmentTextBinding

class FragmentText : Fragment() {
    /**
     * Activity-scoped, so any fragment of the same activity gets this same instance.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    lateinit var binding: FragmentTextBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTextBinding.inflate(inflater, container, false)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so a
        // torn-down binding is not written.
        sharedViewModel.scannedLiveData.observe(viewLifecycleOwner) {
            binding.textScanned.setText(it.text)
        }
        // The single Float overload of setTextSize reads the size in sp.
        sharedViewModel.fontSize.observe(viewLifecycleOwner) {
            binding.textScanned.setTextSize(it)
        }
        return binding.root
    }

}
