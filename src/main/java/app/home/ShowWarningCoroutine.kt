/*
 * Deletes the folder with the given id directly through the DAO, reached from historyViewModel's
 * repository.
 */
package app.home

suspend fun showWarningCoroutine(
    fragment: FragmentHome,
    folderId: Long
) {
    fragment.historyViewModel.value
        .repository
        .dao
        .deleteFolder(folderId)
}
