/*
 * Orders history entries by isPinned, largest first. The swapped arguments mean that, for a
 * Boolean, true sorts before false.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity

import java.util.Comparator

import kotlin.comparisons.compareValues

class PinnedDescendingComparator : Comparator<NewHistoryEntity> {
    /**
     * Entries with equal isPinned compare as 0, leaving their order to any tie-breaker wrapped
     * around this comparator.
     */
    override fun compare(a: NewHistoryEntity, b: NewHistoryEntity): Int =
        compareValues(b.isPinned, a.isPinned)
}
