/*
 * Converts the fragment's selectedFolderIds to a JSON array with Gson and stores it for folderId
 * through updateFolderIds. For example, ids 3 and 7 become "[3,7]".
 */
package app.home

import com.google.gson.Gson

suspend fun saveFoldersJsonCoroutine(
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
