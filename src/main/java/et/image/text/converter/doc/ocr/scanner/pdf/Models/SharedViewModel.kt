package et.image.text.converter.doc.ocr.scanner.pdf.Models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder

/**
 * Holds the selected page and a "current/total" label built from the shared
 * DataHolder.scannedDataList.
 */
class SharedViewModel : ViewModel() {
    // LiveData to hold and observe the ScannedDataModel
    val scannedLiveData = MutableLiveData<ScannedDataModel>()
    val fontSize = MutableLiveData<Float>()

    // Private mutable LiveData for the formatted position string
    private val _positionLiveData = MediatorLiveData<String>()
    val position: LiveData<String>
        get() = _positionLiveData

    init {
        // Set in init so observers receive 14f at once.
        fontSize.value = 14f
        // Observe changes in the local scannedLiveData
        _positionLiveData.addSource(scannedLiveData) {
            updatePosition()
        }
    }

    private fun updatePosition() {
        // Get the total number of scanned data points
        val scannedDataList = DataHolder.scannedDataList
        val size = scannedDataList?.size ?: 0

        // Get the current data from the local scannedLiveData and find its index in the list
        val currentData = scannedLiveData.value
        // indexOf matches by data-class equality, not identity.
        val currentIndex = currentData?.let { DataHolder.scannedDataList?.indexOf(it) } ?: -1

        // Calculate the currently selected index (zero-based)
        val selectedIndex = if (currentIndex >= 0) {
            // Handle potential issues if currentIndex is out of bounds
            if (currentIndex >= size) {
                size - 1 // Use the last index if out of bounds
            } else {
                currentIndex
            }
        } else {
            // An unknown page in a 5-item list shows "1/5", and an empty list shows "1/0".
            0 // Default to the first index if currentData not found
        }

        // Format the position string and update the mutable LiveData
        _positionLiveData.value = "${selectedIndex + 1}/$size"
    }

    fun clickCounter(selectedCounterValue: Int) {
        // Get the global scanned data list
        val scannedDataList = DataHolder.scannedDataList

        // A null or empty list leaves the current selection unchanged.
        if (scannedDataList != null && scannedDataList.isNotEmpty()) {
            // Ensure the counter is within the valid range
            val index = if (selectedCounterValue < 0) {
                // Out-of-range values are clamped, so 7 in a 3-item list selects index 2 and -1
                // selects index 0.
                0
            } else if (selectedCounterValue >= scannedDataList.size) {
                scannedDataList.size - 1
            } else {
                selectedCounterValue
            }

            // Get the data at the specified index and update the LiveData
            scannedLiveData.value = scannedDataList[index]
        } else {
            println("DataHolder.scannedDataList is null or empty.")
        }
    }
}
