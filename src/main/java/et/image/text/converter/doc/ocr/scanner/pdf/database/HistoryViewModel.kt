/*
 * Gives the UI history data through a HistoryRepository it creates itself. It exposes the history
 * list as LiveData and passes insert, clear, delete and update calls on with the same arguments.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.database

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

class HistoryViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = HistoryRepository(application)

     /**
      * Fetched once when the ViewModel is built, so all observers share the same LiveData.
      */
     val userMutableLiveData: LiveData<List<HistoryEntity>> = repository.getAllHistory()

    /**
     * These are plain, non-suspend calls, so which thread runs the database work depends on
     * HistoryRepository.
     */
    fun insertHistory(history: HistoryEntity) {
        repository.insertHistory(history)
    }

    fun clearHistory() {
        repository.clearHistory()
    }

    fun deleteHistoryById(id: Int) {
        repository.deleteHistoryById(id)
    }

    fun updateHistory(history: HistoryEntity) {
        repository.updateHistory(history)
    }

}
