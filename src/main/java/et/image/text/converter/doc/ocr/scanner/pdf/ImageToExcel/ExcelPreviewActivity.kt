/*
 * Turns the image at DataHolder.IMAGE_PATH into an editable table. onCreate decodes the image,
 * shows a non-cancelable progress dialog, loads a preview with Glide and starts callExcelFile.
 * callExcelFile sends the image to GeminiRepository as Base64 on an IO coroutine. The reply is
 * stripped of its opening fence marker, parsed into jsonData and drawn by createTableFromJson on
 * the UI thread, which also records the column order in jsonHeaderSet. Edit mode enables the data
 * cells, and each edit is written back into jsonData by row index and header position, so copy,
 * export and share all work from the edited rows.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder

import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivityExcelPreviewBinding

import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ReusableMethodsClass
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local.GeminiRepository
import et.image.text.converter.doc.ocr.scanner.pdf.Models.ScannedDataModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException

class ExcelPreviewActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is registered; every other method reaches its views
     * through it.
     */
    private lateinit var binding: ActivityExcelPreviewBinding

    /**
     * Lazy, so the singleton is fetched with this activity as context only when counters are first
     * decremented.
     */
    val firebaseChecks : FirebaseChecks by lazy {
        FirebaseChecks.getInstance(this)
    }

    /**
     * Assigned only when the bitmap decodes, so every dismiss path checks isInitialized first.
     */
    lateinit var dialogView: AlertDialog

    /**
     * Replaced on the IO thread once a reply parses and changed in place by cell edits. It stays
     * empty when no reply parsed, so the csv export branch does nothing.
     */
    var jsonData = JSONArray()
    /**
     * Holds the first row's keys in the same order as the table's cells; toggleEditMode maps cell
     * position j to a key through elementAt(j).
     */
    private var jsonHeaderSet: Set<String> = LinkedHashSet()
    /**
     * Kept so that onDestroy can cancel the extraction coroutine.
     */
    private var extractJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExcelPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The content is padded by the navigation bar height only on API 35 and above; lower
        // versions keep the default window layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { v, insets ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // The top and side padding are set to 0, replacing any padding the content view
                // already had.
                v.setPadding(0, 0, 0, navigationBars.bottom)
                insets
            }
        }

        val bitmapPath= DataHolder.IMAGE_PATH
        // With an empty path or a missing file, no dialog is shown and no request is sent; only
        // the click listeners below are set up.
        if (bitmapPath.isNotEmpty() && File(bitmapPath).exists()) {
            // Decoding serves both as a check that the file is an image and as the bitmap shown
            // inside the progress dialog.
            val bitmap: Bitmap? = BitmapFactory.decodeFile(bitmapPath)


            if (bitmap != null) {
                // The dialog is created before the request starts, so dialogView is initialized
                // before any callback tries to dismiss it.
                dialogShowAnimation(bitmap)
                callExcelFile()
                val imageFile = DataHolder.IMAGE_PATH
                Glide.with(this)
                    .load(imageFile)
                    .into(binding.imagePreview)
            } else {
                Log.e("ExcelPreviewActivity", "BitmapFactory.decodeFile returned null for path: $bitmapPath")
            }
        } else {
            Log.e("ExcelPreviewActivity", "DataHolder.IMAGE_PATH is null, empty, or the file does not exist.")
        }

        // These listeners are registered even when nothing loaded; the table and jsonData then
        // stay empty.
        binding.layoutExport.setOnClickListener { onExportClicked(it) }
        binding.textImage.setOnClickListener { onImageTabClicked(it) }
        binding.textExcelFile.setOnClickListener { onExcelTabClicked(it) }
        binding.imgEdit.setOnClickListener { onEditClicked(it) }
        binding.layoutDone.setOnClickListener { switchToViewMode(it) }
        binding.ivCopy.setOnClickListener { onCopyClicked(it) }
        binding.ivShare.setOnClickListener { onShareClicked(it) }
        binding.btnBack.setOnClickListener { onCloseClicked(it) }


    }

    private fun callExcelFile() {
        val repository = GeminiRepository()
        try {
            val imageUris: List<ScannedDataModel>? = DataHolder.scannedDataList
            val getImagePath = DataHolder.IMAGE_PATH

            val imageFile = File(getImagePath)
            // The file is read and encoded on the calling thread before the coroutine starts. A
            // failure here lands in the outer catch.
            val base64Image = convertImageToBase64(imageFile)

            // This scope is not tied to the activity lifecycle; the only cancellation comes from
            // extractJob in onDestroy.
            extractJob = CoroutineScope(Dispatchers.IO).launch {
                // getOrNull turns a failed Result into null, which leads to the "Please try again"
                // branch.
                val result = repository.extractTextFromBase64(base64Image).getOrNull()
                if (result != null) {
                    DataHolder.JSON_RESPONSE= result
                    if (DataHolder.JSON_RESPONSE.isNotEmpty()){
                        println("Res::1:" + DataHolder.JSON_RESPONSE)
                        // Only the opening marker is removed; any other text in the reply goes to
                        // the parser unchanged.
                        DataHolder.JSON_RESPONSE = if (DataHolder.JSON_RESPONSE.contains("```json")) {
                            DataHolder.JSON_RESPONSE.replace("```json", "")
                        } else {
                            DataHolder.JSON_RESPONSE
                        }
                        println("Res::2:" + DataHolder.JSON_RESPONSE)

                        try {
                            // Assigned on the IO thread; the table is then built from it on the UI
                            // thread.
                            jsonData = JSONArray(DataHolder.JSON_RESPONSE)
                            runOnUiThread {
                                createTableFromJson(jsonData)
                            }
                        } catch (e: JSONException) {
                            // A reply that is not a JSON array (e.g. a closing fence left in)
                            // gets the table screen's error message.
                            runOnUiThread {
                                Toast.makeText(this@ExcelPreviewActivity, "Please try again", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    else{
                        // An empty reply string shows the no_data_found message instead of a parse
                        // attempt.
                        runOnUiThread {
                            Toast.makeText(
                                this@ExcelPreviewActivity, resources.getString(R.string.no_data_found), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@ExcelPreviewActivity, "Please try again", Toast.LENGTH_SHORT).show()
                    }
                }
                // Runs after each branch above, including a parse failure, so the counters are
                // decremented even when no table was built.
                runOnUiThread { decrementCountersAndDismiss() }
            }


        } catch (e:Exception){
            runOnUiThread {
                if (::dialogView.isInitialized) {
                    dialogView.dismiss()
                }
            }
            println("Response:::Failed::::" + e.message)
        }


    }

    private fun convertImageToBase64(file: File): String {
        // The whole file is loaded into memory. NO_WRAP produces a single Base64 line with no line
        // breaks.
        val bytes = file.readBytes()
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    private fun copyTableToClipboard() {
        // Builds tab-separated columns and newline-ended rows with the header first, for example
        // "Name\tAge\nAnn\t3\n".
        val tableText = StringBuilder()
        for (i in 0 until binding.tableLayout.childCount) {
            // The casts expect every child to be a TableRow of TextViews; the data cells are
            // EditTexts, which are TextView subclasses, so they pass.
            val row = binding.tableLayout.getChildAt(i) as TableRow
            for (j in 0 until row.childCount) {
                val cell = row.getChildAt(j) as TextView
                tableText.append(cell.text.toString())
                if (j < row.childCount - 1) {
                    tableText.append("\t")
                }
            }
            tableText.append("\n")
        }

        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Table Data", tableText.toString())
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "Table copied to clipboard", Toast.LENGTH_SHORT).show()
    }

    fun createTableFromJson(jsonArray: JSONArray) {
        try {
            // Cleared first so that a repeat call replaces the table instead of appending a second
            // one.
            binding.tableLayout.removeAllViews()
            // An empty array leaves the table blank without any message.
            if (jsonArray.length() > 0) {
                // Create header row
                val headerRow = TableRow(this)
                // Columns come only from the first object, in the order JSONObject.keys() yields
                // them; keys that appear only in later objects are not shown.
                val headers = jsonArray.getJSONObject(0)

                // Use a Set to preserve the order of keys
                val headerSet = LinkedHashSet<String>()
                val keys = headers.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    headerSet.add(key)

                    val headerCell = TextView(this).apply {
                        text = key
                        setBackgroundResource(R.drawable.column_border)
                        layoutParams = TableRow.LayoutParams(
                            TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.WRAP_CONTENT
                        )
                        setPadding(26, 16, 26, 16)
                        textSize = 12f
                        setTextColor(resources.getColor(R.color.black))
                    }
                    headerRow.addView(headerCell)
                }
                binding.tableLayout.addView(headerRow)
                // Stored so that the edit watchers can map a cell's position to its key.
                jsonHeaderSet = headerSet

                // Create data rows in the order defined by headerSet
                for (i in 0 until jsonArray.length()) {
                    val dataObject = jsonArray.getJSONObject(i)
                    val dataRow = TableRow(this)

                    headerSet.forEach { key ->
                        val dataCell = EditText(this).apply {
                            setBackgroundResource(R.drawable.column_border)
                            isSingleLine = true
                            // A missing key shows "N/A". getString renders non-string values as
                            // text, so 5 becomes "5".
                            setText(if (dataObject.has(key)) dataObject.getString(key) else "N/A")
                            isEnabled = false // Start in non-edit mode
                            layoutParams = TableRow.LayoutParams(
                                TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT
                            )
                            setPadding(30, 30, 30, 30)
                            textSize = 12f
                            setTextColor(resources.getColor(R.color.black))
                        }
                        dataRow.addView(dataCell)
                    }
                    binding.tableLayout.addView(dataRow)
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this,"Please try again",Toast.LENGTH_SHORT).show()
            if (::dialogView.isInitialized && dialogView.isShowing) {
                dialogView.dismiss()
            }
            finish()
        }
    }

    private fun dialogShowAnimation(bitmap: Bitmap) {
        val builder = MaterialAlertDialogBuilder(this, R.style.TransparentDialog)
            .setView(R.layout.dialog_animation_layout)

        // show() both builds and displays the dialog; findViewById only finds the view after this
        // call.
        dialogView = builder.show()
        val imageView = dialogView.findViewById<ImageView>(R.id.progress_animationView)

        // The !! depends on dialog_animation_layout containing progress_animationView.
        imageView!!.setImageBitmap(bitmap)
        // With both set, the user cannot close the dialog; only decrementCountersAndDismiss and
        // the error paths dismiss it.
        dialogView.setCanceledOnTouchOutside(false)
        dialogView.setCancelable(false)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onExportClicked(view: View) {
        ToolAnalyticsLogger.logToolClick("Text_Action", "Export Text")
        val getExportFormat=DataHolder.FILE_EXTENSION

        // Any value other than "csv", including an empty one, goes to the XLS export.
        if (getExportFormat.equals("csv")){
            // The csv export is skipped when there are no rows, while the XLS call receives
            // jsonData even when it is empty.
            if (jsonData.length() > 0) {
                ReusableMethodsClass.saveExcelFile(
                    binding.root,
                    this,
                    false,
                    jsonData,
                    false
                )
            }
        }
        else{
            ReusableMethodsClass.exportToXls(
                binding.root,
                this,
                jsonData,
                false,
                false
            )
        }
    }

    private fun onImageTabClicked(v: View) {
        // isImage = true shows the image preview and hides the table and the export options.
        toggleSelection(binding.textImage, binding.textExcelFile, true)
    }

    private fun onExcelTabClicked(v: View) {
        toggleSelection(binding.textExcelFile, binding.textImage, false)
    }
    private fun onEditClicked(view: View){
        binding.layoutDone.visibility=View.VISIBLE
        binding.layoutBottomOptions.visibility=View.GONE
        toggleEditMode(true)
    }
    private fun onCopyClicked(view: View){
        ToolAnalyticsLogger.logToolClick("Text_Action","Copy Text")
        copyTableToClipboard()
    }
    private fun onShareClicked(view: View) {
       ToolAnalyticsLogger.logToolClick("Text_Action","Share Text")
        val getExportFormat=DataHolder.FILE_EXTENSION
        if (getExportFormat.equals("csv")){
            // Differs from onExportClicked's csv call only in the third argument being true, and
            // it has no empty-data check.
            ReusableMethodsClass.saveExcelFile(
                binding.root,
                this,
                true,
                jsonData,
                false
            )
        }
        else{
            ReusableMethodsClass.exportToXls(
                binding.root,
                this,
                jsonData,
                true,
                false
            )
        }
    }

    private fun switchToViewMode(view: View) {
        binding.layoutDone.visibility = View.GONE
        binding.layoutBottomOptions.visibility = View.VISIBLE
        toggleEditMode(false)
    }

    private fun toggleEditMode(isEditable: Boolean) {
        // Row 0 holds the header TextViews, so it is skipped; casting those to EditText would
        // fail.
        for (i in 1 until binding.tableLayout.childCount) { // Start from index 1 to skip the header row

            val row = binding.tableLayout.getChildAt(i) as TableRow
            for (j in 0 until row.childCount) {
                val cell = row.getChildAt(j) as EditText
                cell.isEnabled = isEditable
                cell.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // For example, an edit to table row 2, cell 0 writes into jsonData[1]
                        // under the first header key. This relies on jsonHeaderSet keeping the
                        // same order as the cells.
                        jsonData.getJSONObject(i - 1).put(jsonHeaderSet.elementAt(j), s.toString())
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
            }
        }
        binding.layoutBottomOptions.visibility = if (isEditable) View.GONE else View.VISIBLE
        binding.layoutDone.visibility = if (!isEditable) View.GONE else View.VISIBLE
    }

    private fun toggleSelection(showView: TextView, hideView: TextView, isImage: Boolean) {
        showView.background = resources.getDrawable(R.drawable.pdf_viewer_back_btn_bg)
        showView.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.textColorg))
        showView.setTextColor(resources.getColor(R.color.black))

        hideView.background = null
        hideView.setTextColor(resources.getColor(R.color.toolbar_text_color))

        // INVISIBLE rather than GONE keeps each panel's layout space while it is hidden.
        binding.imagePreview.visibility = if (isImage) View.VISIBLE else View.INVISIBLE
        binding.layoutTableExcel.visibility = if (isImage) View.INVISIBLE else View.VISIBLE
        binding.layoutExportOptions.visibility = if (!isImage) View.VISIBLE else View.INVISIBLE
    }

    private fun decrementCountersAndDismiss() {

            // The other-tools counter is decremented only without an active purchase; the
            // image-to-excel counter is decremented every time.
            if (!PhUtils.hasActivePurchase()) {
                firebaseChecks.decrementOtherToolsCounter()
            }
            firebaseChecks.decrementImageToExcelCounter()


        if (::dialogView.isInitialized) {
            dialogView.dismiss()
        }
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so that the extraction job does not outlive this
        // activity instance.
        extractJob?.cancel()
        super.onDestroy()
    }
}
