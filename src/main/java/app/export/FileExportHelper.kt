/*
 * Exports a JSON array of row objects to a spreadsheet or a CSV file, writes plain text files,
 * shares or opens files through FileProvider content URIs, and builds the delete-confirmation
 * dialog and the per-item options popup for history entries. Both export methods follow the same
 * path: build the content, pick a cache file when sharing or a file under public
 * Documents/TextScanner otherwise, write it, store its path in DataHolder.FILE_PATH_OPEN, then
 * either open a share chooser or show a snackbar. Deletion is split in two: showDeleteConfirmation
 * wires the dialog buttons, and deleteHistoryItems is a suspend function that removes rows under a
 * Mutex and reports back on the main thread. loadHistoryItems registers one observer per id, and
 * all of them share one set of mutable holders.
 */
package app.export

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.actions.CsvSnackbarAction
import app.actions.ExportSnackbarAction
import app.history.FileEntry
import app.history.FolderStorage
import app.home.DeleteItemClickListener
import app.popup.ExcelExportRunnable
import app.settings.logs.DispatchClickListener
import app.ui.FileNameGenerator
import app.ui.callbacks.DialogClickListener
import app.ui.listeners.DialogInputListener
import com.google.android.material.snackbar.Snackbar
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Declares no fields of its own; the one value written across calls is DataHolder.FILE_PATH_OPEN,
 * which both export methods set.
 */
object FileExportHelper {
    fun showDeleteConfirmation(
        context: Context,
        listIDS: List<Long>,
        viewModel: FolderStorage,
        onResult: (Boolean) -> Unit
    ) {
        // A fresh Mutex is made for each dialog and passed to the confirm listener together with
        // the ids, view model and callback.
        val deleteMutex = Mutex()
        val alertDialog = K2.b_2(context, R.style.DialogStyleEx)
        alertDialog.d(R.layout.lg_dialog_delete_file)
        val dialogDpx = alertDialog.c()
        val dialogCancelBtn = dialogDpx.findViewById<TextView>(R.id.btnCancelRc)
        val dialogYesBtn = dialogDpx.findViewById<TextView>(R.id.btnDeleteRc)
        val dialogTitle = dialogDpx.findViewById<TextView>(R.id.confirmMessage)
        val dialogMessage = dialogDpx.findViewById<TextView>(R.id.dialogMessage)

        dialogTitle!!.setText(context.resources.getString(R.string.confirm_delete))


        // For one id the message is the warning text plus " This File". For three ids it is the
        // warning, then " 3 ", then the select_files_message string. An empty list takes the else
        // branch and shows 0.
        if (listIDS.size==1){
            dialogMessage!!.setText(context.resources.getString(R.string.warning_delete_file) + " This File")
        }else{
            dialogMessage!!.setText(context.resources.getString(R.string.warning_delete_file) + " " + listIDS.size + " " +context.resources.getString(R.string.select_files_message))
        }

        dialogCancelBtn!!.setText(context.resources.getString(R.string.cancel))
        dialogYesBtn!!.setText(context.resources.getString(R.string.action_delete))

        dialogCancelBtn.setOnClickListener(DispatchClickListener(onResult, dialogDpx))

        dialogYesBtn.setOnClickListener(
            FolderConfirmClickListener(
                dialogDpx,
                deleteMutex,
                listIDS,
                viewModel,
                onResult
            )
        )

    }

    /**
     * Must run inside a coroutine. Ids are deleted one at a time in list order while the lock is
     * held, so two calls that share the same Mutex do not interleave. If one delete throws, the
     * ids before it stay deleted and the rest of the list is skipped.
     */
    suspend fun deleteHistoryItems(
        deleteMutex: Mutex,
        listIDS: List<Long>,
        viewModel: FolderStorage,
        onResult: (Boolean) -> Unit
    ) {
        try {
            deleteMutex.withLock {
                listIDS.forEach { id ->
                    viewModel.repository.dao.deleteById(id)
                }
            }
        } catch (e: Exception) {
            // Deletion errors are only logged; the result callback still runs
            Log.i("ReusableMethodsClass", "dialogWarningMultiHistory: ")
        }
        // The callback is posted to Main so it can update views, whatever dispatcher the deletes
        // ran on.
        withContext(Dispatchers.Main) {
            onResult(true)
        }
    }


    /**
     * Column names come only from the first object's keys, and row i of the array is written to
     * sheet row i + 1 below the header row. For example, [{a:1,b:2},{a:3}] gives a header row a,b,
     * then 1,2, then 3 with an empty cell, because optString returns an empty string for a missing
     * key. A key that appears only in later objects is not exported.
     */
    fun exportJsonToSpreadsheet(
        activity: Activity,
        view: ConstraintLayout,
        jsonArray: JSONArray,
        fileShare: Boolean,
        fileOpen: Boolean
    ) {
        // The public Documents/TextScanner folder is created on first use. It is only used when
        // the file is not being shared.
        val directory = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .toString() + "/TextScanner"
        ).apply {
            if (!exists()) mkdirs()
        }

        val fileName =  "TS_" + System.currentTimeMillis() +"."+ DataHolder.FILE_EXTENSION
        // When sharing, the file goes to the app cache with a "TS-" prefix. Otherwise it goes to
        // the Documents folder with a "TS_" prefix. Both names use the current time in
        // milliseconds.
        val file: File =
            if (fileShare) {
                File(
                    activity.cacheDir,
                    "TS-" + System.currentTimeMillis() + "." + DataHolder.FILE_EXTENSION
                )
            } else {
                File(directory, fileName)
            }

        // Holds the stream so the catch block can close it and delete a partial file. It is set
        // back to null once the workbook calls finish, so a failure later, while sharing or
        // showing the snackbar, keeps the finished file.
        var outputStream: FileOutputStream? = null
        try {
            val workbook = c8.g_2.a(FileOutputStream(file).also { outputStream = it })
            val sheet = workbook.b()

            // The header is taken from index 0, so an empty array throws here, and the catch block
            // turns that into the failure toast.
            val headerRow = jsonArray.getJSONObject(0)
            val keys = headerRow.keys()
            var columnIndex = 0
            while (keys.hasNext()) {
                val key = keys.next()
                sheet.b(j8.c_2(columnIndex++, 0, key))
            }

            val rowCount = jsonArray.length()
            for (rowIndex in 0 until rowCount) {
                val jsonObject = jsonArray.getJSONObject(rowIndex)
                // The first object's key iterator is read again for every row, so each row follows
                // the header's column order.
                val keys = headerRow.keys()
                columnIndex = 0
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = jsonObject.optString(key)
                    sheet.b(j8.c_2(columnIndex++, rowIndex + 1, value))
                }
            }

            workbook.e()
            workbook.a()
            outputStream = null

            val scanned = DataHolder.scannedDataList

            // Set before the share/snackbar branch, so when sharing it points at the cache copy.
            DataHolder.FILE_PATH_OPEN = file.path

            if (fileShare) {
                val fileUris = listOf(file)
                shareFilesViaChooser(activity, fileUris)
            } else {
                val snackbar =
                    Snackbar.j(view, "File exported to Documents/Text Scanner")
                // The action receives the activity and the code 13, and the callback receives the
                // fileOpen flag.
                snackbar.k(ExportSnackbarAction(activity, 13))
                snackbar.a(ExportSnackbarCallback(fileOpen, activity))
                snackbar.l()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            outputStream?.let {
                try { it.close() } catch (ignored: IOException) {}
                file.delete()
            }
            Toast.makeText(activity, "Export failed: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Headers are the union of keys across all objects, kept in first-seen order because
     * mutableSetOf keeps insertion order. For example, [{a:1},{b:"x,y"}] produces the lines a,b
     * then 1, then ,"x,y" because missing keys become empty fields and the comma is quoted.
     */
    fun exportJsonToCsv(
        activity: Activity,
        view: ConstraintLayout,
        jsonArray: JSONArray,
        isShare: Boolean,
        isLongPressed: Boolean
    ) {

        val csvBuilder = StringBuilder()

        val headers = mutableSetOf<String>()
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                headers.add(keys.next())
            }
        }

        for (header in headers) {
            csvBuilder.append(header)
            csvBuilder.append(",")
        }
        // This drops the trailing comma. With no keys there is no comma, so nothing is dropped.
        if (csvBuilder.isNotEmpty()) csvBuilder.deleteCharAt(csvBuilder.length - 1)
        csvBuilder.append("\n")

        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            for (header in headers) {
                val value = if (jsonObject.has(header)) jsonObject.getString(header) else ""
                csvBuilder.append(csvField(value))
                csvBuilder.append(",")
            }
            // Removes the comma after the row's last field.
            csvBuilder.deleteCharAt(csvBuilder.length - 1)
            csvBuilder.append("\n")
        }


        val directory = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .toString() + "/TextScanner"
        ).apply {
            if (!exists()) mkdirs()
        }

        val fileName =  FileNameGenerator.generate("TS_", System.currentTimeMillis(), ".csv")

        // Uses the same cache-versus-Documents choice and "TS-"/"TS_" prefixes as the spreadsheet
        // export.
        val fileCSV: File =
            if (isShare) {
                File(
                    activity.cacheDir,
                    FileNameGenerator.generate("TS-", System.currentTimeMillis(), ".csv")
                )
            } else {
                File(directory, fileName)
            }


        try {
            val content = csvBuilder.toString()

            // Writes the whole text in one call as UTF-8 and replaces any existing file with the
            // same name.
            fileCSV.writeText(content, Charsets.UTF_8)


            val scanned = DataHolder.scannedDataList

            DataHolder.FILE_PATH_OPEN = fileCSV.path
            if (isShare) {
                val fileUris = listOf(fileCSV)
                shareFilesViaChooser(activity, fileUris)
            } else {
                val message = activity.resources.getString(R.string.message_File_Exported)

                val snackbar = Snackbar.j(view, message)
                // The action receives the activity and the code 14, and the callback receives the
                // isLongPressed flag.
                snackbar.k(CsvSnackbarAction(activity, 14))

                snackbar.a(CsvSnackbarCallback(isLongPressed, activity))
                snackbar.l()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(activity, "Failed to export CSV", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Wraps a value in double quotes when it contains a comma, quote, CR or LF, and doubles each
     * inner quote. For example, 5" pipe becomes "5"" pipe". Any other value is returned unchanged.
     */
    private fun csvField(value: String): String =
        if (value.contains(',') || value.contains('"') || value.contains('\n') || value.contains('\r'))
            "\"" + value.replace("\"", "\"\"") + "\""
        else value

    /**
     * "notes" becomes notes.txt, while "a.txt" keeps its name. The file lives in app-private
     * filesDir and is overwritten if it exists. The method returns null instead of throwing when
     * the write fails.
     */
    fun createTextFile(context: Context, fileName: String, content: String): File? {
        System.out.println("Called:::CreateTextF")
        val format = if (!fileName.endsWith(".txt")) "$fileName.txt" else fileName
        val file = File(context.filesDir, format)
        try {
            FileOutputStream(file).use { fos ->
                fos.write(content.toByteArray())
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return file
    }

    /**
     * Attaches one LiveData observer per id. Each observer gets its own handler, but all of them
     * share the same file list, text builder, counter and id holder. Ref.IntRef and Ref.ObjectRef
     * are mutable boxes, so a change made by one handler is seen by the others.
     */
    fun loadHistoryItems(context: Context, listIDS: List<Long>, viewModel: FolderStorage, action: String, lifecycleOwner: LifecycleOwner, onResult: (Boolean) -> Unit) {
        System.out.println("Called:::FetchIDFun")
        val filePaths = ArrayList<File?>()
        val bld = StringBuilder()
        val counter = Ref.IntRef()
        val idsRef = Ref.ObjectRef<List<Long>>()
        idsRef.element = listIDS
        for (identity in listIDS) {
            viewModel.repository.dao.getById(identity).observe(lifecycleOwner, Observer(FileActionHandler(action, filePaths, context, listIDS, onResult, idsRef, counter, bld)))
        }
    }

    /**
     * Each file must be reachable through the provider whose authority is the package name plus
     * ".provider". The list must not be empty, because the first URI is read for the permission
     * grant.
     */
    fun shareTextFiles(context: Context, files: List<File>, onResult: (Boolean) -> Unit) {
        System.out.println("Called:::ShareFun")

        val fileUris: MutableList<Uri> = ArrayList()
        for (afile in files) {
            val fileUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                afile
            )
            fileUris.add(fileUri)
        }
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing text files")
        shareIntent.putParcelableArrayListExtra(
            Intent.EXTRA_STREAM,
            ArrayList<Uri>(fileUris)
        )
        context.grantUriPermission(
            context.packageName,
            fileUris[0],
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        // The callback fires before the chooser opens, so it reports that the share started, not
        // that it completed.
        onResult(true)
        // In this object the same call comes just before each of the three startActivity calls
        // that leave for another app.
        PhUtils.ignoreNextAppStart()
        context.startActivity(Intent.createChooser(shareIntent, "Share files via"))
    }

    // Function to share files using a chooser
    fun shareFilesViaChooser(activity: Activity, fileUris: List<File>) {
        // This authority is a literal string, while the other share and view methods build it from
        // the package name. Every authority must match the declared FileProvider.
        val uris = fileUris.map { file ->
            FileProvider.getUriForFile(
                activity,
                "et.image.text.converter.doc.ocr.scanner.pdf.provider",
                file
            )
        }
        val mimeType = "text/plain"

        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = mimeType
            putExtra(Intent.EXTRA_SUBJECT, "Sharing text files")
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        }

        // Only the first URI is granted explicitly, so the list must contain at least one file.
        activity.grantUriPermission(
            "et.image.text.converter.doc.ocr.scanner.pdf",
            uris[0],
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        PhUtils.ignoreNextAppStart()
        activity.startActivity(Intent.createChooser(shareIntent, "Share files via"))
    }


    fun openFileWithViewer(context: Context, currentFilePath: String) {
        val file = File(currentFilePath)

        // The string returned for the file name selects the MIME type. Any value not listed,
        // including "txt", resolves to text/plain.
        val mimeType: String = when (l3.a_2.a(file.name)) {
            "pdf" -> "application/pdf"
            "doc", "docx" -> "application/msword"
            "xls", "xlsx" -> "application/vnd.ms-excel"
            "csv" -> "text/csv"
            "odt" -> "application/vnd.oasis.opendocument.text"
            "rtf" -> "application/rtf"
            "html" -> "text/html"
            "txt" -> "text/plain"
            else -> "text/plain"
        }

        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
            val fileUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                file
            )
            setDataAndType(fileUri, mimeType)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Checking for a handler first avoids starting an intent nothing can handle, and shows a
        // toast instead.
        if (viewIntent.resolveActivity(context.packageManager) != null) {
            PhUtils.ignoreNextAppStart()
            context.startActivity(viewIntent)
        } else {
            Toast.makeText(context, "No viewer application found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The format row and its divider are shown only when isEdit is true. Each row's listener
     * receives the popup window. Share and format both use DialogClickListener, but through
     * different constructors and with codes 1 and 2, and the view row passes code 4.
     */
    fun showItemOptionsPopup(
        isEdit: Boolean,
        context: Context,
        anchorView: View,
        entity: FileEntry,
        newHistoryViewModel: FolderStorage,
        onFormatSelected: ((FileEntry, Int) -> Unit),
        renameListener: ((Pair<Boolean, String>) -> Unit),
        onFormatClicked: (() -> Unit)
    ) {



        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.item_options_popup_window, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Because the window is focusable and outside-touchable, a touch outside it or the
            // back key dismisses it.
            this.isFocusable = true
            this.isOutsideTouchable = true
            this.setBackgroundDrawable(null)
        }


        val ShareLayout = popupView.findViewById<LinearLayout>(R.id.shareLayout)
        val exportLayout = popupView.findViewById<LinearLayout>(R.id.exportLayout)
        val deleteLayout = popupView.findViewById<LinearLayout>(R.id.deleteLayout)
        val reNameLayout = popupView.findViewById<LinearLayout>(R.id.renameLayout)
        val viewFileLayout = popupView.findViewById<LinearLayout>(R.id.viewFileLayout)
        val formatLayout = popupView.findViewById<LinearLayout>(R.id.formatLayout)

        val line1 = popupView.findViewById<View>(R.id.line1123)
        if (isEdit) {
            formatLayout.visibility = View.VISIBLE
            line1.visibility = View.VISIBLE
        } else {
            formatLayout.visibility = View.GONE
            line1.visibility = View.GONE
        }

        ShareLayout.setOnClickListener(
            DialogClickListener(
                context,
                entity,
                newHistoryViewModel,
                popupWindow,
                1
            )
        )
        exportLayout.setOnClickListener(ExcelExportRunnable(onFormatSelected ,entity, popupWindow))
        deleteLayout.setOnClickListener(DeleteItemClickListener(context,entity, renameListener ,popupWindow))
        reNameLayout.setOnClickListener(
            PopupActionClickListener(context,entity, newHistoryViewModel, renameListener,popupWindow))
        viewFileLayout.setOnClickListener(
            DialogInputListener(
                context, entity, popupWindow,4)
        )
        formatLayout.setOnClickListener(
            DialogClickListener(entity, newHistoryViewModel,  onFormatClicked, popupWindow,2)
        )


        // Show the popup anchored to the view
        popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.START)
    }

}
