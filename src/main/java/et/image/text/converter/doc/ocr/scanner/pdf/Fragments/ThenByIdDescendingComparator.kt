/*
 * Adds a tie-breaker to another comparator, so that entries base reports as equal are ordered by
 * id, largest first.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity

import java.util.Comparator

import kotlin.comparisons.compareValues

class ThenByIdDescendingComparator(private val base: Comparator<NewHistoryEntity>) :
    Comparator<NewHistoryEntity> {
    override fun compare(a: NewHistoryEntity, b: NewHistoryEntity): Int {
        val result = base.compare(a, b)
        // Example: if base returns 0 for ids 3 and 7, compareValues(7, 3) is positive, so id 7
        // sorts ahead.
        return if (result == 0) compareValues(b.id, a.id) else result
    }
}
