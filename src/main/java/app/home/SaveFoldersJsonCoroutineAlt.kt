/*
 * Writes the fragment's selectedFolderIds as a Gson JSON array, such as "[3,7]" for ids 3 and 7,
 * and passes it with folderId to the folder view model's updateFolderIds.
 */
package app.home

import com.google.gson.Gson

suspend fun saveFoldersJsonCoroutineAlt(
    fragment: FragmentHome,
    folderId: Long
) {
    val vm = fragment.getFolderViewModel()
    val selectedIds = fragment.selectedFolderIds
    val foldersJson = Gson().toJson(selectedIds, LongListTypeToken().type)
    vm.updateFolderIds(
        folderId,
        foldersJson
    )
}
