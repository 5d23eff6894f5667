/*
 * Lets the user pick saved history records and act on them in bulk: delete them, file them into
 * folders, or share them as text files. The history adapter reports chosen ids through
 * selectedHistoryCB into selectItemsList. The folders adapter in the bottom sheet reports chosen
 * folder ids through selectedFolderCB into selectFoldersList. Deleting and filing read those
 * lists, launch their database writes on IO coroutines, and finish the screen without waiting for
 * them. Sharing observes each selected record, writes it to internal storage as a .txt file, and
 * opens a chooser once every selected record has produced a file.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.FoldersSelectionAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.HistorySelectionAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.FoldersSelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistorySelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivitySelectionBinding
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.BottomSheetFoldersBinding
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectionActivity : AppCompatActivity(), HistorySelectionCB, FoldersSelectionCB {
    lateinit var binding: ActivitySelectionBinding
    lateinit var adapter: HistorySelectionAdapter
    val newHistoryViewModel: NewHistoryViewModel by viewModels()
    val folderViewModel: FolderViewModel by viewModels()
    /**
     * Holds every history record observed from the view model. fetchData refills it in place, and
     * select-all compares its size against the selection count.
     */
    private val itemList = mutableListOf<NewHistoryEntity>()
    private val selectItemsList = mutableListOf<Long>()
    private val selectFoldersList = mutableListOf<Long>()
    /**
     * Count of ids in the latest selection callback. Select-all treats the list as fully selected
     * when this equals itemList.size.
     */
    private var listSize = 0
    /**
     * Number of folders currently picked in the sheet, used only as a gate: zero blocks the add
     * button.
     */
    var selectedFolder = 0
    /**
     * Read from the "uid" extra, 0 when absent, and handed to the history adapter.
     */
    private var uid = 0L

    private val listTextFiles = mutableListOf<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        uid = intent.getLongExtra("uid", 0)

        binding.rclHistory.layoutManager = LinearLayoutManager(this)
        // The adapter receives this activity twice, once as context and once as the
        // HistorySelectionCB that gets selection changes.
        adapter = HistorySelectionAdapter(this, itemList, uid, this)
        binding.rclHistory.adapter = adapter
        fetchData()

        binding.layoutSelectAll.setOnClickListener {
            if (this::adapter.isInitialized) {
                // If the last reported selection covers all items, this deselects everything,
                // otherwise it selects all. For example, with 5 items and 3 selected, 3 != 5, so
                // selectAll(true) runs and the label switches to un-select.
                val isAllSelected = listSize == itemList.size
                adapter.selectAll(!isAllSelected)
                updateSelectAllButtonState(!isAllSelected)
            }
        }

        binding.layoutDelete.setOnClickListener {
            if (selectItemsList.size > 0) {
                dialogWarning()
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.please_select_items),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.layoutShare.setOnClickListener {
            // Cleared first so files from an earlier share don't count toward the completion check
            // in fetchDataByIDS.
            listTextFiles.clear()
            fetchDataByIDS()
        }

        binding.layoutFolder.setOnClickListener {
            bottomSheetFolders()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

    }

    private fun bottomSheetFolders() {
        val binding: BottomSheetFoldersBinding =
            BottomSheetFoldersBinding.inflate(
                layoutInflater
            )
        val view: View = binding.root
        val dialog = BottomSheetDialog(
            this,
            R.style.BottomSheetDialog
        )
        dialog.setContentView(view)
        // Each opening of the sheet adds an observer, so removing this activity's observers from
        // that LiveData on dismissal keeps repeated openings from stacking them.
        dialog.setOnDismissListener {
            folderViewModel.userMutableLiveData.removeObservers(this@SelectionActivity)
        }

        folderViewModel.userMutableLiveData.observe(this@SelectionActivity) {
            // Each emission of the folder list replaces the grid's adapter with one built on the
            // new list, laid out two columns wide.
            binding.rclFolders.layoutManager = GridLayoutManager(this@SelectionActivity, 2)
            binding.rclFolders.adapter =
                FoldersSelectionAdapter(this@SelectionActivity, it, this@SelectionActivity)

        }

        binding.btnAdd.setOnClickListener {
            if (selectedFolder == 0) Toast.makeText(this@SelectionActivity, "Select Folder First", Toast.LENGTH_SHORT).show()
            else {
                // Every selected record gets the same JSON string of folder ids, each written in
                // its own IO coroutine. The screen finishes right after launching them.
                selectItemsList.forEach { id ->
                    CoroutineScope(Dispatchers.IO).launch {
                        newHistoryViewModel.updateFoldersByID(
                            id, longListToString(selectFoldersList)
                        )
                    }
                }
                dialog.dismiss()
                finish()
            }
        }

        binding.layoutAddFolder.setOnClickListener {
            dialogAddFolders()
        }

        dialog.show()
    }

    private fun createTextFile(fileName: String, content: String): File? {
        // Appends .txt only when it is missing: "notes" becomes "notes.txt", while "notes.txt" is
        // kept as is.
        val fileNameWithExtension = if (fileName.endsWith(".txt")) fileName else "$fileName.txt"
        // The file goes under the app's private files directory, so a second record with the same
        // saved name overwrites the first file.
        val file = File(filesDir, fileNameWithExtension)

        return try {
            file.outputStream().use {
                it.write(content.toByteArray())
            }
            file
        } catch (e: IOException) {
            // On a write failure the stack trace is printed and null is returned instead of a
            // file.
            e.printStackTrace()
            null
        }
    }

    private fun dialogAddFolders() {
        val dialog = MaterialAlertDialogBuilder(this, R.style.CustomDialogTransparent)
            .setView(R.layout.dialog_add_folder).show()

        val btnADD: TextView = dialog.findViewById(R.id.btnAdd)!!
        val btnCancel: TextView = dialog.findViewById(R.id.btnCancel)!!
        val edtName: EditText? = dialog.findViewById(R.id.edtFolderName)

        btnADD.setOnClickListener {
            val name = edtName!!.text.toString()
            // Empty names are rejected with a toast. A new folder's id is the current time in
            // milliseconds.
            if (name.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    folderViewModel.upsertData(
                        FolderEntity(
                            System.currentTimeMillis(),
                            name
                        )
                    )
                }
                dialog.dismiss()
            } else
                Toast.makeText(
                    this@SelectionActivity,
                    resources.getString(R.string.field_cant_empty),
                    Toast.LENGTH_SHORT
                ).show()
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun dialogWarning() {
        val dialog = MaterialAlertDialogBuilder(this, R.style.CustomDialogTransparent)
            .setView(R.layout.dialog_delete_warning).show()

        val btnYes: TextView = dialog.findViewById(R.id.btnYes)!!
        val btnNo: TextView = dialog.findViewById(R.id.btnCancel)!!
        val textDesc: TextView = dialog.findViewById(R.id.textDesc)!!
        val textTitle: TextView = dialog.findViewById(R.id.textTitle)!!

        textTitle.text = resources.getString(R.string.are_you_sure)
        textDesc.text =
            resources.getString(R.string.delete) + " " + selectItemsList.size + " " + resources.getString(
                R.string.selected_files
            )

        // The labels are placed crosswise: the view with id btnYes shows the "no" string and only
        // dismisses, while the view with id btnCancel shows the "yes" string and performs the
        // deletion below.
        btnYes.text = resources.getString(R.string.no)
        btnNo.text = resources.getString(R.string.yes)

        btnYes.setOnClickListener {
            dialog.dismiss()
        }

        btnNo.setOnClickListener {
            // Deletes run one id after another inside a single IO coroutine, while dismiss and
            // finish happen immediately without waiting for them.
            CoroutineScope(Dispatchers.IO).launch {
                selectItemsList.forEach {
                    newHistoryViewModel.deleteDataByID(it)
                }
            }
            dialog.dismiss()
            finish()
        }


    }

    private fun fetchData() {
        newHistoryViewModel.userMutableLiveData.observe(this@SelectionActivity) {
            // Replaces the contents rather than the list object, because itemList is the instance
            // given to the adapter in onCreate.
            itemList.clear()
            itemList.addAll(it!!)
            adapter.notifyDataSetChanged()
        }
    }

    private fun fetchDataByIDS() {
        for (id in selectItemsList) {
            val liveData = newHistoryViewModel.getDataByID(id)
            liveData.observe(this@SelectionActivity) {
                // Each per-id LiveData is used only for its first value, because the observer
                // detaches itself before handling it.
                liveData.removeObservers(this@SelectionActivity)
                if (it != null) {
                    listTextFiles.add(
                        createTextFile(
                            it.fileNameSaved,
                            it.responseText
                        )!!
                    )
                }
                // The chooser opens only when the file count equals the number of selected ids, so
                // it fires once, after the last record arrives. A null record adds no file.
                if (listTextFiles.size == selectItemsList.size) {
                    shareTextFiles(listTextFiles)
                }
            }

        }
    }

    private fun shareTextFiles(files: List<File>) {
        val uris = files.map { file ->
            FileProvider.getUriForFile(
                this,
                "$packageName.provider",
                file
            )
        }

        // ACTION_SEND_MULTIPLE with EXTRA_STREAM carries all the content URIs in one intent.
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Sharing text files")
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        }
        this.grantUriPermission(this.packageName, uris[0], Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntent, "Share files via"))
    }

    private fun updateSelectAllButtonState(isAllSelected: Boolean) {
        binding.textSelectAll.text =
            if (isAllSelected) resources.getString(R.string.un_select_all)
            else resources.getString(R.string.select_all)
        binding.imgSelectAll.setImageResource(
            if (isAllSelected) R.drawable.ic_checked else R.drawable.ic_unchecked
        )
    }

    override fun selectedHistoryCB(list: List<Long>) {
        selectItemsList.clear()
        listSize = list.size
        // The select-all label flips to un-select exactly when the reported selection is as long
        // as the loaded list, for example 4 of 4.
        updateSelectAllButtonState(itemList.size == list.size)
        selectItemsList.addAll(list)
    }

    override fun selectedFolderCB(list: List<Long>) {
        // Stores only the count of picked folders. The ids themselves go to selectFoldersList.
        selectedFolder = list.size
        selectFoldersList.clear()
        selectFoldersList.addAll(list)
    }

    fun longListToString(value: List<Long>): String {
        val gson = Gson()
        // TypeToken keeps the generic type so Gson writes a JSON array of numbers: listOf(3L, 7L)
        // becomes "[3,7]".
        val type = object : TypeToken<List<Long>>() {}.type
        return gson.toJson(value, type)
    }
}
