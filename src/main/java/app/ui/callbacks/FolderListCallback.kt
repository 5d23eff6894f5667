/*
 * Receives a list of file entries that may be null. It refills the activity's folderList with
 * those entries whose folderIds JSON array contains folderId, then replaces the recycler view's
 * layout manager and adapter over that list. Only the non-null path updates folderCount and
 * toggles the empty views. A null list clears folderList and rebuilds the adapter but leaves the
 * empty views and folderCount unchanged.
 */
package app.ui.callbacks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HistoryAdapter
import app.storage.FileEntry
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.FoldersHistoryActivity

class FolderListCallback(val folderId: Long, val activity: FoldersHistoryActivity) : Function1<List<FileEntry>?, Unit> {
    override fun invoke(it: List<FileEntry>?) {
        if (it != null) {
            activity.folderList.clear()
            val list = it.filter {
                val json = it.folderIds
                // Entries with null or empty folderIds are dropped before any parsing.
                if (json.isNullOrEmpty()) return@filter false
                println("DATA:::${it.folderIds}")
                val gson = Gson()

                val listType = FolderIdListTypeToken().type
                // Malformed JSON is logged and treated as no ids, so that entry is excluded. For
                // example, "[3,7]" with folderId 7 is kept.
                val ids: List<Long> = try {
                    gson.fromJson(json, listType)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    emptyList()
                }
                ids.contains(folderId)
            }.toMutableList()
            activity.folderList.addAll(list)
            // folderCount becomes the number of matched entries, which is zero when nothing
            // matched.
            activity.folderCount = activity.folderList.size
            if (activity.folderList.size > 0) {
                activity.binding.emptyView.visibility = View.GONE
                activity.binding.emptyTextView.visibility = View.GONE
            } else {
                activity.binding.emptyView.visibility = View.VISIBLE
                activity.binding.emptyTextView.visibility = View.VISIBLE
            }
            activity.binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // A new adapter is built over folderList on every call, instead of the existing one
            // being notified.
            activity.adapter = HistoryAdapter(activity, activity, activity.folderList, activity, activity)
            activity.binding.recyclerView.adapter = activity.adapter
        } else {
            activity.folderList.clear()
            activity.binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            activity.adapter = HistoryAdapter(activity, activity, activity.folderList, activity, activity)
            activity.binding.recyclerView.adapter = activity.adapter

        }
    }

}
