/*
 * Carries out one batch action, chosen by the action string, one FileEntry per call: "Copy"
 * gathers entry text and puts it on the clipboard, "Share" turns entries into text files and
 * shares them, and "Export" writes each entry to a file under Documents/TextScanner. The counter,
 * text builder, shared file list and failure flag persist across calls, so the handler must be
 * reused for the whole batch. The last entry is recognised by comparing a running count with a
 * list size, and only then does the final clipboard, share or callback step run.
 */
package app.export

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

class FileActionHandler(
    private val action: String,
    private val sharedFiles: ArrayList<File>,
    private val context: Context,
    private val files: List<FileEntry>,
    private val callback: (Any?) -> Unit,
    private val resultRef: Ref.ObjectRef<List<*>>,
    private val counter: Ref.IntRef,
    private val textBuilder: StringBuilder
) : (FileEntry) -> Unit {

    private var exportFailed = false

    override fun invoke(file: FileEntry) {
        when (action) {

            "Copy" -> {
                // Incrementing before appending numbers the first entry as "File 1", the second as
                // "File 2", and so on.
                counter.element++
                textBuilder.append("File ").append(counter.element).append(" \n\n").append(file.text)
                // Completion is measured against resultRef's list, not files; with three elements
                // there, only the third call writes the clipboard and shows the toast.
                if (counter.element == resultRef.element.size) {
                    val textData = textBuilder.toString()
                    val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", textData))
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.all_file_copied),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            "Share" -> {
                if (file != null) {
                    val fileObj = FileExportHelper.createTextFile(context, file.name, file.text)
                    sharedFiles.add(fileObj!!)
                }
                // Sharing starts only once sharedFiles holds as many files as files has entries,
                // so one share covers the whole batch.
                if (sharedFiles.size == files.size) {
                    FileExportHelper.shareTextFiles(context, sharedFiles, callback)
                    // resultRef is set to an empty list only after the share request has been
                    // handed off.
                    resultRef.element = emptyList<Any>()
                }
            }

            "Export" -> {
                counter.element++
                val textContent = file.text
                // The check comes after the increment, so with two entries the second call gives
                // counter 2 and isLast true.
                val isLast = counter.element == files.size
                val exportDir =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/TextScanner")
                if (!exportDir.exists()) exportDir.mkdirs()
                // Names come from the current milliseconds plus the batch counter, so exports in
                // the same millisecond still get distinct names.
                val fileName = "TS_" + System.currentTimeMillis() + "_" + counter.element + ".txt"
                val destFile = File(exportDir, fileName)
                // An IOException is printed and marks the batch as failed; the last file reports
                // the outcome to the callback.
                try {
                    FileOutputStream(destFile).use { fos ->
                        fos.write(textContent.toByteArray(Charsets.UTF_8))
                    }
                } catch (e: IOException) {
                    exportFailed = true
                    e.printStackTrace()
                }
                if (isLast) {
                    // The callback gets true only if no write in the whole batch threw an
                    // IOException, because the flag is never reset within the batch.
                    callback(!exportFailed)
                    if (!exportFailed) {
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.file_exported),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
