/*
 * Callback that selects the entries whose data parses to an id list containing folderId, exports
 * each one as a text file into the fragment's pendingFolders, and shares the collected files. The
 * pendingHistory list records exported entry ids, so each entry is added only once across repeated
 * calls. A null list does nothing.
 */
package app.home

import app.data.FileEntry
import app.export.FileExportHelper

class ShareFilesAction(
    val fragment: FragmentHome,
    val folderId: Long
) : (List<FileEntry>?) -> Unit {
    override fun invoke(list: List<FileEntry>?) {
        if (list != null) {
            for (item in list) {
                if (item.data != null && item.data.isNotEmpty()) {
                    val data = item.data
                    println("DATA:::$data")
                    val parsedList = fragment.parseIdList(data)
                    if (parsedList.contains(folderId) &&
                        !fragment.pendingHistory.contains(item.id)
                    ) {
                        val file = FileExportHelper.createTextFile(
                            fragment.requireContext(),
                            item.title,
                            item.extension
                        )
                        fragment.pendingFolders.add(file)
                        fragment.pendingHistory.add(item.id)
                    }
                }
            }
            // pendingFolders is not cleared here, so files collected by earlier calls are shared
            // again along with the new ones.
            if (fragment.pendingFolders.isNotEmpty()) {

                // The callback reference sends the Boolean result of the share to
                // fragment.callingAdapterFunction.
                FileExportHelper.shareTextFiles(
                    fragment.requireContext(),
                    fragment.pendingFolders,
                    AdapterCallbackReference(
                        1,
                        fragment,
                        FragmentHome::class.java,
                        "callingAdapterFunction",
                        "callingAdapterFunction(Z)V",
                        0
                    )
                )
            }
        }
    }
}
