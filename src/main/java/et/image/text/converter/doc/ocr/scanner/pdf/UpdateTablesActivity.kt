package et.image.text.converter.doc.ocr.scanner.pdf

/**
 * Clears the legacy history table once its rows have been copied.
 */
class UpdateTablesActivity(private val activity: MainActivity) {

    fun run() {
        activity.historyViewModel.clearHistory()
    }
}
