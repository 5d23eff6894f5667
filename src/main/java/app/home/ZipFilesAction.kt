/*
 * Collects the entries whose data parses to an id list containing folderId, exporting each one as
 * a text file into the fragment's pendingFolders. It then writes every pending file into one zip
 * under the public Documents/TextScanner directory and shows a confirmation toast. The
 * pendingHistory list stops an entry from being exported twice across calls. Because
 * pendingFolders is not cleared here, files from earlier calls are zipped as well.
 */
package app.home

import android.os.Environment
import android.widget.Toast
import app.data.FileEntry
import app.export.FileExportHelper
import et.image.text.converter.doc.ocr.scanner.pdf.R
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipFilesAction(
    val fragment: FragmentHome,
    val folderId: Long,
    val zipName: String
) : (List<FileEntry>?) -> Unit {

    override fun invoke(list: List<FileEntry>?) {
        if (list == null) return
        for (item in list) {
            if (item.data == null || item.data.isEmpty()) continue
            if (fragment.parseIdList(item.data).contains(folderId) &&
                !fragment.pendingHistory.contains(item.id)
            ) {
                fragment.pendingFolders.add(
                    FileExportHelper.createTextFile(
                        fragment.requireContext(),
                        item.title,
                        item.extension
                    )
                )
                fragment.pendingHistory.add(item.id)
            }
        }
        if (fragment.pendingFolders.isNotEmpty()) {
            val filesToZip = fragment.pendingFolders
            val zipFileName = zipName
            val zipFileDirectory = File(
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)}/TextScanner"
            )
            // The result of mkdirs is not checked. If the directory cannot be created,
            // FileOutputStream throws, and the IOException branch returns without the toast.
            if (!zipFileDirectory.exists()) {
                zipFileDirectory.mkdirs()
            }
            // For example, a zipName of "notes" gives Documents/TextScanner/notes.zip, and
            // FileOutputStream overwrites any existing file with that name.
            val f = File(
                zipFileDirectory, "$zipFileName.zip"
            )
            try {
                ZipOutputStream(BufferedOutputStream(FileOutputStream(f))).use { out ->
                    for (file in filesToZip) {
                        // Each entry uses only the file name, so two pending files with the same
                        // name make ZipOutputStream throw a ZipException, which is an IOException
                        // and ends the run.
                        val entry = ZipEntry(file.name)
                        out.putNextEntry(entry)
                        BufferedInputStream(FileInputStream(file)).use {
                            // The copy works in 1024-byte chunks; read returns -1 at end of
                            // stream, and only the count of bytes actually read is written.
                            val buffer = ByteArray(1024)
                            var length: Int
                            while ((it.read(buffer).also { len -> length = len }) != -1) {
                                out.write(buffer, 0, length)
                            }
                        }
                        out.closeEntry()
                    }
                }
            } catch (e: IOException) {
                // Returning here skips the toast, and a partly written zip file may be left on
                // disk.
                e.printStackTrace()
                return
            }
            // Shown only when the archive was written without an IOException.
            Toast.makeText(
                fragment.requireContext(),
                fragment.requireContext().resources.getString(R.string.folder_zipped),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
