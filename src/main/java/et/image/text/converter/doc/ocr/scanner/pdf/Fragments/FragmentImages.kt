/*
 * Shows the scanned bitmap held in the activity-scoped SharedViewModel, or a fixed drawable when
 * none is set. onCreateView inflates the binding and then observes scannedLiveData, so the image
 * follows each change while the view exists.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import et.image.text.converter.doc.ocr.scanner.pdf.Models.SharedViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.FragmentImagesBinding

class FragmentImages : Fragment() {

    lateinit var binding: FragmentImagesBinding

    /**
     * Activity scope gives this fragment the same instance as the other fragments of that
     * activity.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        binding = FragmentImagesBinding.inflate(inflater, container, false)

        val scannedLiveData = sharedViewModel.scannedLiveData
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the stale
        // binding is not touched.
        scannedLiveData.observe(viewLifecycleOwner
    ) { scannedDataModel ->

        if (scannedDataModel.bitmap != null) {
            binding.imageScanned.setImageBitmap(scannedDataModel.bitmap)

        } else {
            // A null bitmap resets to the placeholder instead of keeping the previous image.
            binding.imageScanned.setImageResource(R.drawable.bg_splash)

        }
    }

        return binding.root
    }


}
