/*
 * Stores the opposite of activity.isPinned for the entry with activity.uid.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

fun togglePinned(activity: ResultActivity) {
        activity.newHistoryViewModel.updatePinnedByID(activity.uid, !activity.isPinned)
    }
