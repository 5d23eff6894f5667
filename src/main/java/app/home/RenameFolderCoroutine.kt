/*
 * Renames a folder by saving a FolderItem built from the existing id and the new name through
 * historyViewModel's value.
 */
package app.home

import app.folders.FolderItem

suspend fun renameFolderCoroutine(
    fragment: FragmentHome,
    id: Long,
    newName: String
) {
    val repo = fragment.historyViewModel.value
    val updated =
        FolderItem(
            id,
            newName
        )
    repo.saveFolder(updated)
}
