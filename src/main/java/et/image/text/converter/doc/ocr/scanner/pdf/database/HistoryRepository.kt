package et.image.text.converter.doc.ocr.scanner.pdf.database

import android.app.Application

import history.HistoryDao

/**
 * Takes its DAO from the shared database, so all repositories read and write the same tables.
 */
class HistoryRepository(application: Application) {
    val historyDao: HistoryDao

    init {
        val db = HistoryDatabase.getDatabase(application)
        historyDao = db.getHistoryDao()
    }
}
