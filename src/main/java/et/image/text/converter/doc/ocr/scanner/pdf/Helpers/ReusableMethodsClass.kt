/*
 * Collects the app's shared helpers for saved scan rows from NewHistoryViewModel. They turn rows
 * into text files, clipboard text, CSV or XLS sheets, zip archives and share or view intents, and
 * their dialogs and popup menu rename, delete or move those rows. Files are written to
 * Documents/TextScanner, the app's filesDir or its cacheDir, and are handed to other apps as
 * FileProvider URIs. The XLS and CSV exports keep the written path in DataHolder.FILE_PATH_OPEN
 * for their snackbar Open action, and outside batch mode they clear other DataHolder fields before
 * finishing the activity. Database writes run on new IO coroutine scopes, and several actions
 * report completion to the caller by invoking multiSelection with true.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Helpers

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PremiumActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SplashActivity
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import jxl.Workbook
import jxl.write.Label
import jxl.write.WritableWorkbook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray

object ReusableMethodsClass {

    private const val TAG = "ReusableMethodsClass"

    /**
     * Downloads imageUrl and decodes it; null when the body is not a decodable image. The stream
     * is closed and the connection released either way. Input without a protocol throws
     * MalformedURLException, and a non-HTTP scheme fails the cast.
     */
    fun downloadBitmap(imageUrl: String): Bitmap? {
        // The cast also accepts https URLs, because HttpsURLConnection is a subclass of
        // HttpURLConnection.
        val connection = URL(imageUrl).openConnection() as HttpURLConnection
        return try {
            connection.doInput = true
            // connect() does blocking network I/O on the calling thread, so this must be called
            // off the Android main thread, where network access throws
            // NetworkOnMainThreadException.
            connection.connect()
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Quotes a value only when it holds a comma, quote, CR or LF, and doubles any inner quotes.
     * For example, say "hi", ok becomes "say ""hi"", ok", while plain text such as 42 is returned
     * unchanged.
     */
    private fun csvField(value: String): String =
        if (value.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) {
            "\"" + value.replace("\"", "\"\"") + "\""
        } else {
            value
        }

    /**
     * Runs updateFoldersByID with the entity's id and an empty string. The call is made on a new
     * IO scope that no lifecycle owns, so it keeps going after the popup or screen is gone, and
     * the caller is not told when it ends.
     */
    private fun removeFromFolders(
        newHistoryEntity: NewHistoryEntity,
        newHistoryViewModel: NewHistoryViewModel
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            newHistoryViewModel.updateFoldersByID(newHistoryEntity.id, "")
        }
    }

    /**
     * Each call writes a new file named by the current millisecond, moved on past any name already
     * taken, so two calls in the same millisecond give two files.
     */
    private fun createAndSaveTextFile(
        context: Context,
        fileContent: String,
        multiSelection: (Boolean) -> Unit,
        isLast: Boolean
    ) {

        // Define text file name and location
        val dir =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/TextScanner")
        // The result of mkdirs is not checked. If the folder still cannot be created, the
        // FileOutputStream below throws an IOException and the catch branch handles it.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        var stamp = System.currentTimeMillis()
        while (File(dir, "TS_$stamp.txt").exists()) stamp++
        val fileName = "TS_$stamp.txt"
        val csvFile = File(dir, fileName)

        try {
            // Write text content to the file
            FileOutputStream(csvFile).use { output ->
                output.write(fileContent.toByteArray())
            }

            // Only the call flagged as last shows the toast and fires multiSelection. If a write
            // throws, a failure toast is shown and the call flagged as last still fires it.
            if (isLast) {
                multiSelection(true)
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.file_exported),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(context, "Export failed: ${e.message}", Toast.LENGTH_SHORT).show()
            if (isLast) {
                multiSelection(true)
            }
        }

    }

    /**
     * Despite the folder wording on screen, the confirmed text is written through updateFileName,
     * so it renames the history row with the given id.
     */
    private fun dialogRenameFolders(
        context: Context,
        id: Long,
        presentName: String,
        newHistoryViewModel: NewHistoryViewModel,
    ) {
        // The dialog's view is inflated only when show() runs, so findViewById is called after
        // show(). Called before it, the lookups would return null.
        val dialogRename: AlertDialog =
            MaterialAlertDialogBuilder(context, R.style.CustomDialogTransparent)
                .setView(R.layout.dialog_add_folder).show()

        // The !! asserts that dialog_add_folder contains all four ids. A missing id throws a
        // NullPointerException while the dialog is already on screen.
        val btnCancel = dialogRename.findViewById<TextView>(R.id.btnCancel)!!
        val btnAdd = dialogRename.findViewById<TextView>(R.id.btnAdd)!!
        val edtFolderName = dialogRename.findViewById<EditText>(R.id.edtFolderName)!!
        val textTitle = dialogRename.findViewById<TextView>(R.id.textTitle)!!

        textTitle.text = context.resources.getString(R.string.update_folder)
        // The field is prefilled with the current name, so confirming without edits writes the
        // same name back.
        edtFolderName.setText(presentName)
        btnAdd.setOnClickListener {
            val folderName = edtFolderName.text.toString()
            // Only a zero-length name is rejected. A name made only of spaces passes and is saved
            // as typed.
            if (folderName.isNotEmpty()) {

                // The update runs on a new IO scope, and the dialog is dismissed at once without
                // waiting for the write to finish.
                CoroutineScope(Dispatchers.IO).launch {
                    newHistoryViewModel.updateFileName(id, folderName)
                }
                dialogRename.dismiss()
            } else {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.field_cant_empty),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        btnCancel.setOnClickListener {
            dialogRename.dismiss()
        }
    }

    /**
     * Shares files from cacheDir through the fixed provider authority shown. The list must not be
     * empty, since uris[0] throws for an empty list.
     */
    private fun shareFile(activity: Activity, list: List<File>) {
        val uris = list.map {
            FileProvider.getUriForFile(
                activity,
                "et.image.text.converter.doc.ocr.scanner.pdf.provider",
                it
            )
        }

        // ACTION_SEND_MULTIPLE is used even for the single CSV or XLS file these exports pass. The
        // type stays text/plain whatever the file's extension.
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Sharing text files")
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        }

        // Grant temporary read permission to the first URI
        activity.grantUriPermission(
            "et.image.text.converter.doc.ocr.scanner.pdf",
            uris[0],
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        // Wrapping the intent in a chooser makes the system ask the user for a target app every
        // time, with no remembered default.
        activity.startActivity(Intent.createChooser(shareIntent, "Share files via"))
    }

    /**
     * The free-scan limit dialog ("n/5" of the image-to-text scans used); its upgrade button opens
     * the premium offering with [source].
     */
    fun showScanLimitDialog(activity: Activity, source: String) {
        val dialog = MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme)
            .setView(R.layout.dialog_pro_account).show()
        // The label shows 5 minus the counter. For example, COUNTER_IMAGE_TEXT = 2 shows "3/5".
        dialog.findViewById<TextView>(R.id.tvPageCount)!!.text = "${5 - DataHolder.COUNTER_IMAGE_TEXT}/5"
        dialog.findViewById<ImageView>(R.id.icCross)!!.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<TextView>(R.id.btnUpgrade)!!.setOnClickListener {
            PhUtils.showPremiumOffering(activity, source)
            dialog.dismiss()
        }
    }

    /**
     * Writes content as UTF-8 into the app's private filesDir and returns the file, or null on an
     * IOException. An existing file with the same name is overwritten.
     */
    fun createTextFile(context: Context, fileName: String, content: String): File? {
        println("Called:::CreateTextF")
        // Ensure the file name ends with .txt
        val fileExtension = ".txt"
        // "Scan" becomes "Scan.txt", while "notes.txt" is kept as it is. The check is
        // case-sensitive, so "A.TXT" becomes "A.TXT.txt".
        val formattedFileName =
            if (!fileName.endsWith(fileExtension)) "$fileName$fileExtension" else fileName

        // Create the file object
        val file = File(context.filesDir, formattedFileName)

        return try {
            // Write the content to the file
            FileOutputStream(file).use { output ->
                output.write(content.toByteArray(Charsets.UTF_8))
            }
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Asks before deleting the rows in listIDS. Deletion runs only when the view with id btnCancel
     * is tapped, and multiSelection(true) fires whether the user deletes or backs out.
     */
    fun dialogWarningMultiHistory(
        context: Context,
        listIDS: List<Long>,
        viewModel: NewHistoryViewModel,
        multiSelection: (Boolean) -> Unit
    ) {
        // The mutex belongs to this one dialog, so it only serialises the deletes started from
        // this dialog and does not guard other callers of deleteDataByID.
        val mutex = Mutex()
        val dialogRename: AlertDialog =
            MaterialAlertDialogBuilder(context, R.style.CustomDialogTransparent)
                .setView(R.layout.dialog_delete_warning).show()

        val btnCancel = dialogRename.findViewById<TextView>(R.id.btnCancel)!!
        val btnYes = dialogRename.findViewById<TextView>(R.id.btnYes)!!
        val textDesc = dialogRename.findViewById<TextView>(R.id.textDesc)!!
        val textTitle = dialogRename.findViewById<TextView>(R.id.textTitle)!!
        textTitle.text = context.resources.getString(R.string.are_you_sure)
        // One id gives the delete string followed by "This File". Three ids give the delete
        // string, then "3", then the selected_files string.
        if (listIDS.size == 1) {
            textDesc.text =
                context.resources.getString(R.string.delete) + " " + "This File"
        } else {
            textDesc.text =
                context.resources.getString(R.string.delete) + " " + listIDS.size + " " + context.resources.getString(
                    R.string.selected_files
                )
        }
        // The labels are crossed over. The view with id btnYes shows the "no" text and only closes
        // the dialog, while btnCancel shows "yes" and performs the delete.
        btnYes.text = context.resources.getString(R.string.no)
        btnCancel.text = context.resources.getString(R.string.yes)
        // Backing out still calls multiSelection(true), so the caller leaves its selection state
        // on either choice.
        btnYes.setOnClickListener {
            multiSelection(true)
            dialogRename.dismiss()
        }

        // Deletes the ids one by one in list order on an IO coroutine.
        btnCancel.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    mutex.withLock {
                        listIDS.forEach {
                            viewModel.deleteDataByID(it)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception stops the remaining deletes. It is only logged, and the
                    // callback below still runs on the main thread.
                    Log.i(TAG, "dialogWarningMultiHistory: ")
                }
                // Notify the caller on the main thread
                withContext(Dispatchers.Main) {
                    multiSelection(true)
                }
            }
            // The dialog is dismissed right away, before the coroutine has deleted anything.
            dialogRename.dismiss()
        }
    }

    /**
     * Writes jsonArray as a one-sheet workbook named "Data". The first object's keys form row 0,
     * and each array element fills the row below it. The result is shared from cacheDir or saved
     * to Documents/TextScanner, and any failure becomes a toast.
     */
    fun exportToXls(
        view: View,
        activity: Activity,
        jsonArray: JSONArray,
        isSharing: Boolean,
        isBatch: Boolean
    ) {
        // The extension comes from DataHolder.FILE_EXTENSION at call time. After a non-batch
        // export has been dismissed, that field is cleared, so a later call builds a name ending
        // in a bare dot.
        val fileName = "TS_${System.currentTimeMillis()}.${DataHolder.FILE_EXTENSION}"
        val dir =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/TextScanner")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Shared files go to cacheDir with a "TS-" prefix and their own timestamp. The Documents
        // folder is still created even when only sharing.
        val csvFile = if (isSharing) {
            File(
                activity.cacheDir,
                "TS-${System.currentTimeMillis()}.${DataHolder.FILE_EXTENSION}"
            )
        } else {
            File(dir, fileName)
        }

        var outputStream: FileOutputStream? = null
        var workbook: WritableWorkbook? = null
        try {
            // Initialize Workbook
            outputStream = FileOutputStream(csvFile)
            // The workbook writes into outputStream, and both are tracked as nullable so the
            // finally block can release whatever was opened before a failure.
            workbook = Workbook.createWorkbook(outputStream)

            // Create a sheet
            val sheet = workbook.createSheet("Data", 0)

            // Use the first object to get the keys (headers)
            val firstObject = jsonArray.getJSONObject(0)
            // An empty array makes getJSONObject(0) throw a JSONException. The catch below turns
            // it into the "Export failed" toast, and only an empty file is left behind.
            val keys = firstObject.keys()

            // Write headers
            var columnIndex = 0
            for (key in keys) {
                sheet.addCell(Label(columnIndex, 0, key))
                columnIndex++
            }

            // Write data
            for (rowIndex in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(rowIndex)
                columnIndex = 0
                // Every row uses the first object's keys in that object's order. Keys that only
                // appear in later objects are dropped.
                for (key in firstObject.keys()) {
                    // optString gives "" for a key the row lacks. For example, the keys a,b with
                    // the row {"a":1} give the cells "1" and "".
                    val value = jsonObject.optString(key) // Get value as string
                    sheet.addCell(Label(columnIndex, rowIndex + 1, value))
                    columnIndex++
                }
            }

            // Write to file
            workbook.write()
            workbook.close()
            // Setting the workbook to null makes the finally block skip a second close. The
            // runCatching wrappers there swallow errors from closing again.
            workbook = null
            outputStream.close()

            // Show confirmation with file path
            DataHolder.FILE_PATH_OPEN = csvFile.path
            // Sharing skips the snackbar, so the activity is neither finished nor are the
            // DataHolder fields cleared on that path.
            if (isSharing) {
                shareFile(activity, listOf(csvFile))
            } else {
                val snackBar = Snackbar.make(view, "File exported to Documents/Text Scanner", Snackbar.LENGTH_LONG)
                    .setAction(
                        "Open"
                    ) {
                        // The Open action reads DataHolder.FILE_PATH_OPEN when tapped, not this
                        // file's path. Another export before the tap would open that later file.
                        openFiles(activity, DataHolder.FILE_PATH_OPEN)
                    }
                snackBar.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        // In batch mode the activity stays open and the shared DataHolder fields
                        // are kept for the next item. Otherwise they are cleared and the activity
                        // finishes whenever the snackbar is dismissed, including by timeout.
                        if (!isBatch) {
                            DataHolder.FILE_EXTENSION = ""
                            DataHolder.JSON_RESPONSE = ""
                            DataHolder.IMAGE_PATH = ""
                            activity.finish()
                        }
                    }
                })
                snackBar.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Export failed: ${e.message}", Toast.LENGTH_SHORT).show()
        } finally {
            runCatching { workbook?.close() }
            runCatching { outputStream?.close() }
        }
    }

    /**
     * Looks up each id through its own LiveData. For "Share", "Copy" or "Export" it builds the
     * combined result once as many entities have arrived as there are ids. LiveData delivers on
     * the main thread, so fileList, clipboardData and increment are only touched there.
     */
    fun fetchDataByIDS(
        context: Context,
        listIDS: List<Long>,
        viewModel: NewHistoryViewModel,
        functionality: String,
        lifecycleOwner: LifecycleOwner,
        multiSelection: (Boolean) -> Unit
    ) {
        println("Called:::FetchIDFun")
        val fileList = ArrayList<File>() // Initialize the list to collect files
        val clipboardData = StringBuilder()
        var increment = 0
        var idList = listIDS
        for (i in idList) {
            val entryLiveData = viewModel.getDataByID(i)
            // One-shot: removed at its first emission, so a later change to the row does not share,
            // copy or export it again.
            lateinit var observer: Observer<NewHistoryEntity>
            observer = Observer { entity ->
                entryLiveData.removeObserver(observer)
                when (functionality) {
                    "Share" -> {
                        if (entity != null) {
                            var name = entity.fileNameSaved
                            var copy = 1
                            // Keeps file names unique within one share. If two rows are saved as
                            // "Scan", the first gives Scan.txt. For the second, "Scan" matches
                            // Scan.txt, so it becomes "Scan (1)" and is written as Scan (1).txt.
                            while (fileList.any { it.name == name || it.name == "$name.txt" }) {
                                name = "${entity.fileNameSaved.removeSuffix(".txt")} ($copy)"
                                copy++
                            }
                            val file = createTextFile(
                                context,
                                name,
                                entity.responseText,
                            )
                            // createTextFile writes into filesDir and returns null on failure; the
                            // !! turns that null into a NullPointerException.
                            fileList.add(file!!)
                        }
                        // The share fires only when the collected file count equals the number of
                        // requested ids.
                        if (fileList.size == listIDS.size) {
                            shareTextFiles(context, fileList, multiSelection) // Share once all files are collected
                            idList = emptyList()
                        }
                    }

                    "Copy" -> {
                        // Entries are numbered in arrival order, which need not match listIDS. The
                        // text is appended directly after each "File n" header, with no separator
                        // before the next header.
                        increment++
                        clipboardData.append("File $increment \n\n")
                        clipboardData.append(entity.responseText)

                        // With three ids, the clipboard is set and the toast shown on the third
                        // emission.
                        if (increment == idList.size) {
                            setClipboard(context, clipboardData.toString())
                            Toast.makeText(
                                context,
                                context.resources.getString(R.string.copied),
                                Toast.LENGTH_SHORT
                            ).show()
                            multiSelection(true)
                        }
                    }

                    "Export" -> {
                        // With three ids, the third export to arrive is flagged as last, whichever
                        // id it belongs to. Only that call fires multiSelection.
                        increment++
                        createAndSaveTextFile(
                            context,
                            entity.responseText,
                            multiSelection,
                            increment == listIDS.size
                        )
                    }
                }
            }
            // Delivery follows lifecycleOwner. Emissions wait until it is started, and if it is
            // destroyed first the observer is dropped and that id never counts toward the totals
            // above.
            entryLiveData.observe(lifecycleOwner, observer)
        }
    }

    /**
     * Opens the file in an external viewer through the "<packageName>.provider" FileProvider. The
     * file must lie under a path that provider serves, or getUriForFile throws an
     * IllegalArgumentException.
     */
    fun openFiles(context: Context, currentFilePath: String) {
        val file = File(currentFilePath)
        // The extension match is case-sensitive. "PDF", a missing extension (""), or any unlisted
        // extension falls back to text/plain.
        val extension = file.extension
        val mimeType = when (extension) {
            "pdf" -> "application/pdf"
            "txt" -> "text/plain"
            "csv" -> "text/csv"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "odt" -> "application/vnd.oasis.opendocument.text"
            "rtf" -> "application/rtf"
            "html" -> "text/html"
            else -> "text/plain"
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(
                FileProvider.getUriForFile(context, "${context.packageName}.provider", file),
                mimeType
            )
            // The flag lets the chosen viewer read the content URI without holding storage
            // permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // If no installed app handles the intent, only a toast is shown, since startActivity would
        // otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "No viewer application found", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Buys the package at pkgIndex, or at index 10 for MXN prices, from the offering loaded in
     * SplashActivity. On success it sets counters by package index and restarts MainActivity.
     * Nothing happens when no offering or current offering is loaded, and an index past
     * availablePackages throws.
     */
    fun purchasingFunc(activity: Activity, billingModel: BillingModel, pkgIndex: Int) {
        var billingIndex = pkgIndex
        if (SplashActivity.splashOffering != null) {
            // For example, pkgIndex 7 with currency code "MXN" buys package 10 instead, and the
            // counter step below then uses index 10.
            if (SplashActivity.currencyCode.equals("MXN")) {
                billingIndex = 10
            }
            SplashActivity.splashOffering!!.current?.availablePackages?.get(billingIndex)?.let {
                Purchases.sharedInstance.purchasePackage(
                    activity, it,
                    object : PurchaseCallback {
                        // Any error, including a user cancel, opens PremiumActivity on top of the
                        // current screen.
                        override fun onError(error: PurchasesError, userCancelled: Boolean) {
                            ////PRICING OPTION DIALOG
                            activity.startActivity(Intent(activity, PremiumActivity::class.java))
                        }

                        override fun onCompleted(
                            storeTransaction: StoreTransaction,
                            customerInfo: CustomerInfo
                        ) {
                            val firebaseChecks = FirebaseChecks.getInstance(activity)
                            billingModel.setBasicPlan(true)
                            // Indexes 6, 7, 9, 10 and 8 get Int.MAX_VALUE for other tools and
                            // image-to-text, and 1300, 600 or 50 for image-to-excel. Every other
                            // index gets the small amounts 2, 5 and 2.
                            when (billingIndex) {
                                6 -> {
                                    firebaseChecks.incrementOtherToolsCounter(Int.MAX_VALUE)
                                    firebaseChecks.incrementImageToTextCounter(Int.MAX_VALUE)
                                    firebaseChecks.incrementImageToExcelCounter(1300)
                                }

                                7, 9, 10 -> {
                                    firebaseChecks.incrementOtherToolsCounter(Int.MAX_VALUE)
                                    firebaseChecks.incrementImageToTextCounter(Int.MAX_VALUE)
                                    firebaseChecks.incrementImageToExcelCounter(600)
                                }

                                8 -> {
                                    firebaseChecks.incrementOtherToolsCounter(Int.MAX_VALUE)
                                    firebaseChecks.incrementImageToTextCounter(Int.MAX_VALUE)
                                    firebaseChecks.incrementImageToExcelCounter(50)
                                }

                                else -> {
                                    firebaseChecks.incrementOtherToolsCounter(2)
                                    firebaseChecks.incrementImageToTextCounter(5)
                                    firebaseChecks.incrementImageToExcelCounter(2)
                                }
                            }
                            // onDestroy is called on the FirebaseChecks instance before
                            // listenToCounters, in that order, once the counters have been set.
                            firebaseChecks.onDestroy()
                            firebaseChecks.listenToCounters()
                            // MainActivity is started and this activity finished, so the purchase
                            // screen is not left on the back stack.
                            val intent = Intent(activity, MainActivity::class.java)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    })
            }
        }
    }

    /**
     * Writes jsonArray as CSV. The header is the union of all objects' keys, in first-seen order,
     * since mutableSetOf keeps insertion order. The file is shared from cacheDir or saved to
     * Documents/TextScanner with an Open snackbar. Non-IO errors such as a non-object element are
     * rethrown to the caller.
     */
    fun saveExcelFile(
        view: View,
        activity: Activity,
        isSharing: Boolean,
        jsonArray: JSONArray,
        isBatch: Boolean
    ) {

        try {
            val csvBuilder = StringBuilder()

            // Dynamically get keys from all objects
            val keys = mutableSetOf<String>()
            // For example, [{"a":1},{"b":2}] gives the key set a, b.
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                jsonObject.keys().forEach { keys.add(it) }
            }

            // Add headers to CSV
            keys.forEach { key ->
                csvBuilder.append(key).append(",")
            }
            // With no keys at all (empty array or only empty objects), the builder is empty here.
            // Nothing is exported then, and a message is shown instead.
            if (keys.isEmpty()) {
                Toast.makeText(activity, "Failed to export CSV", Toast.LENGTH_SHORT).show()
                return
            }
            // The header is "a,b". The rows come out as "1," and ",2", because each missing key
            // adds an empty field before the trailing comma is removed.
            csvBuilder.deleteCharAt(csvBuilder.length - 1) // Remove trailing comma
            csvBuilder.append("\n")

            // Write data rows
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                keys.forEach { key ->
                    val value = if (jsonObject.has(key)) jsonObject.getString(key) else ""
                    // Data values are quoted through csvField, but header keys are appended as
                    // they are.
                    csvBuilder.append(csvField(value)).append(",")
                }
                csvBuilder.deleteCharAt(csvBuilder.length - 1) // Remove trailing comma
                csvBuilder.append("\n")
            }

            val fileName = "TS_${System.currentTimeMillis()}.csv"
            val dir =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/TextScanner")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val csvFile = if (isSharing) {
                File(
                    activity.cacheDir,
                    "TS-${System.currentTimeMillis()}.csv"
                )
            } else {
                File(dir, fileName)
            }

            try {
                // Write CSV content to the file
                csvFile.writeText(csvBuilder.toString())
                // The path is stored before branching, so the Open action and later screens see
                // the newest CSV even when it was only shared.
                DataHolder.FILE_PATH_OPEN = csvFile.path
                if (isSharing) {
                    shareFile(activity, listOf(csvFile))
                } else {
                    val snackBar = Snackbar.make(
                        view,
                        activity.resources.getString(R.string.file_exported),
                        Snackbar.LENGTH_LONG
                    ).setAction(
                        "Open"
                    ) {
                        openFiles(activity, DataHolder.FILE_PATH_OPEN)
                    }
                    snackBar.addCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            if (!isBatch) {
                                DataHolder.FILE_EXTENSION = ""
                                DataHolder.JSON_RESPONSE = ""
                                DataHolder.IMAGE_PATH = ""
                                activity.finish()
                            }
                        }
                    })
                    snackBar.show()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(activity, "Failed to export CSV", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Rethrowing leaves every non-IO failure to the caller, unlike exportToXls, which
            // turns failures into a toast.
            throw e
        }
    }

    /**
     * Replaces the primary clip with plain text labelled "Copied Text" and always shows the copied
     * toast.
     */
    fun setClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            context,
            context.resources.getString(R.string.copied),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Shares files through the "<packageName>.provider" FileProvider in one chooser. The list must
     * be non-empty because uris[0] is read. multiSelection(true) fires before the chooser opens,
     * not after the user picks a target.
     */
    fun shareTextFiles(
        context: Context,
        files: List<File>,
        multiSelection: (Boolean) -> Unit
    ) {
        println("Called:::ShareFun")
        // Get URIs for each file
        val uris = files.map { file ->
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                file
            )
        }

        // Create a share intent
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Sharing text files")
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        }

        // Grant read permission to the first URI
        context.grantUriPermission(
            context.packageName,
            uris[0],
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        multiSelection(true)
        // Start the share intent
        context.startActivity(Intent.createChooser(shareIntent, "Share files via"))
    }

    fun showPopupMenu(
        isFromHomeOrHistory: Boolean,
        context: Context,
        anchorView: View,
        entity: NewHistoryEntity,
        newHistoryViewModel: NewHistoryViewModel,
        bottomSheetFolder: (Boolean, Long) -> Unit,
        multiSelection: (Boolean) -> Unit,
        moveToHome: (() -> Unit)? = null,
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_history_more, null)

        // Create the PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Focusable together with outside-touchable lets a tap outside, or the back key, close the
        // popup. The null background removes the default window frame around the layout.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true // Dismiss when clicking outside

        // Remove the background drawable
        popupWindow.setBackgroundDrawable(null)

        // Access views in your popup layout and set up actions if needed
        val renameButton = popupView.findViewById<LinearLayout>(R.id.layoutRename)
        val addFolderButton = popupView.findViewById<LinearLayout>(R.id.layoutAddFolder)
        val copyButton = popupView.findViewById<LinearLayout>(R.id.layoutCopy)
        val shareButton = popupView.findViewById<LinearLayout>(R.id.layoutShare)
        val deleteButton = popupView.findViewById<LinearLayout>(R.id.layoutDelete)
        val extractButton = popupView.findViewById<LinearLayout>(R.id.layoutExtract)

        // The extract row appears only when isFromHomeOrHistory is true, so only then can the
        // row's folder value be cleared from here.
        if (isFromHomeOrHistory)
            extractButton.visibility = View.VISIBLE
        else
            extractButton.visibility = View.GONE

        // Handle button clicks
        renameButton.setOnClickListener {
            dialogRenameFolders(
                context,
                entity.id,
                entity.fileNameSaved,
                newHistoryViewModel,
            )
            popupWindow.dismiss()
        }

        addFolderButton.setOnClickListener {
            bottomSheetFolder(true, entity.id)
            popupWindow.dismiss()
        }
        shareButton.setOnClickListener {
            // Writes the row into filesDir as fileNameSaved plus ".txt", overwriting an earlier
            // share of a row with the same name. A failed write throws at the !!.
            val list = arrayListOf(
                createTextFile(
                    context,
                    entity.fileNameSaved,
                    entity.responseText,
                )!!
            )
            shareTextFiles(context, list, multiSelection)
            popupWindow.dismiss()
        }
        deleteButton.setOnClickListener {
            // Reuses the bulk delete dialog with a single id, so it shows the "This File" text.
            dialogWarningMultiHistory(
                context,
                listOf(entity.id),
                newHistoryViewModel,
                multiSelection
            )
            popupWindow.dismiss()
        }
        copyButton.setOnClickListener {
            setClipboard(context, entity.responseText)
            popupWindow.dismiss()
        }

        // Clears the row's folder value on IO, then calls moveToHome at once if given, without
        // waiting for the write to finish.
        extractButton.setOnClickListener {
            removeFromFolders(entity, newHistoryViewModel)
            if (moveToHome != null) {
                moveToHome()
            }
            popupWindow.dismiss()
        }

        // Show the popup window at the specific anchor view
        popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.START)
    }

    /**
     * Packs the given files into Documents/TextScanner/<zipFileName>.zip and returns that file, or
     * null on an IOException.
     */
    fun zipTextFiles(filesToZip: List<File>, zipFileName: String): File? {
        // Define the output zip file
        val dir =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/TextScanner")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // An existing zip with the same name is overwritten.
        val zipFile = File(dir, "$zipFileName.zip")

        return try {
            // Create a ZipOutputStream
            ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zipOut ->
                // Loop through each file to zip
                filesToZip.forEach { file ->
                    // Create a buffer to read the file data
                    FileInputStream(file).use { input ->
                        BufferedInputStream(input).use { origin ->
                            // Create a zip entry for the file
                            val entry = ZipEntry(file.name)
                            // Entries use only the file's base name. Two inputs with the same name
                            // make putNextEntry throw a ZipException, which is an IOException, so
                            // the method returns null.
                            zipOut.putNextEntry(entry)

                            // Write the file contents into the zip
                            origin.copyTo(zipOut, 1024)
                            // Each entry is closed before the next one is opened, as
                            // ZipOutputStream needs one open entry at a time.
                            zipOut.closeEntry() // Finish the current entry
                        }
                    }
                }
            }
            // The zip is returned only after use has closed the stream, so the central directory
            // is written by then.
            zipFile // Return the zip file object
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
