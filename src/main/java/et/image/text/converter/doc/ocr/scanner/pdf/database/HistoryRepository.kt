/*
 * Gives callers the legacy history table through the HistoryDao of the shared HistoryDatabase.
 * Each method forwards one call unchanged, and getAllHistory returns the DAO's LiveData as it is.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database

import android.app.Application

import androidx.lifecycle.LiveData

class HistoryRepository(application: Application) {
    val historyDao: HistoryDao

    init {
        val db = HistoryDatabase.getDatabase(application)
        historyDao = db.getHistoryDao()
    }

    fun getAllHistory(): LiveData<List<HistoryEntity>> = historyDao.getAllHistory()

    fun insertHistory(history: HistoryEntity) = historyDao.insert(history)

    fun clearHistory() = historyDao.clearHistory()

    fun deleteHistoryById(id: Int) = historyDao.deleteHistoryById(id)

    fun updateHistory(history: HistoryEntity) = historyDao.updateHistory(history)
}
