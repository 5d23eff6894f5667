/*
 * Creates and saves a FolderItem with the given name, using the current millisecond time as its
 * first field, through historyViewModel's value.
 */
package app.home

import app.folders.FolderItem

suspend fun addFolderCoroutine(
    fragment: FragmentHome,
    name: String
) {
    val repo = fragment.historyViewModel.value
    val folder =
        FolderItem(
            System.currentTimeMillis(),
            name
        )
    repo.saveFolder(folder)
}
