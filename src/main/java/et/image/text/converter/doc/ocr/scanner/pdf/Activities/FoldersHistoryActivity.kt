package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer

import app.adapters.HistoryAdapter
import dispatch.DispatchAction
import app.export.FileExportHelper
import app.ui.callbacks.FolderListCallback
import app.ui.callbacks.FolderSaveClickListener
import app.ui.callbacks.FoldersCopyListener
import app.ui.callbacks.FoldersHistoryClickListener
import app.ui.callbacks.FoldersShareListener
import app.ui.callbacks.ScanButtonClickListener

import common.ActionClickListener
import observers.FolderSheetCallback
import sheets.BottomSheetFoldersBinding

import com.google.android.material.bottomsheet.BottomSheetDialog

import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.FoldersSelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistoryMoreButtonCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistorySelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R

import folders.FolderRepository

import history.FileEntry
import history.FolderStorage

import databinding.FoldersHistoryBinding

/**
 * Shows the history entries of one folder and keeps the folder and entry selections made on this
 * screen.
 */
class FoldersHistoryActivity : AppCompatActivity(), HistorySelectionCB, FoldersSelectionCB,
    HistoryMoreButtonCB {

    lateinit var binding: FoldersHistoryBinding
    private val storage: FolderStorage by viewModels()
    private val tag = "FoldersHistoryActivity"

    private val repository: FolderRepository by viewModels()
    val allHistoryIds = ArrayList<Long>()
    val selectedFolderIds = ArrayList<Long>()
    val selectedHistoryIds = ArrayList<Long>()
    lateinit var adapter: HistoryAdapter
    var selectedFolderCount = 0
    var itemCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FoldersHistoryBinding.inflate(layoutInflater)
        window.statusBarColor = resources.getColor(R.color.black)
        setContentView(binding.root)
        // Only on API 35 and later is the content padded by the system bar insets. The insets are
        // returned unconsumed so child views still receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(android.R.id.content)
            ) { view: View, windowInsets: WindowInsetsCompat ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(bottom = systemBars.bottom, top = systemBars.top)
                windowInsets
            }
        }
        val title = intent.getStringExtra("folderName")
        // Defaults to 0 when the extra is absent.
        val id = intent.getLongExtra("folderID", 0)
        // The "folderName" extra is required. Without it, startup throws a NullPointerException.
        binding.titleTv.text = title!!

        storage.liveData.observe(this, Observer(FolderListCallback(id, this)))

        binding.selectAllText.setOnClickListener(FoldersCopyListener(this, 0))
        binding.deleteBtn.setOnClickListener(FoldersHistoryClickListener(this, 1))
        binding.shareBtn.setOnClickListener(FoldersShareListener(this, 1))
        binding.clearfolder.setOnClickListener(ActionClickListener(this, 7))
        binding.copyBtn.setOnClickListener(FoldersCopyListener(this, 1))
        binding.selectfolder.setOnClickListener(FoldersHistoryClickListener(this, 2))
        binding.scanBtn.setOnClickListener(ScanButtonClickListener(id, this))


        binding.sendToFolder.setOnClickListener(FoldersShareListener(this, 0))
    }


    /**
     * The count is kept equal to the list size. The stored ids are replaced, not merged.
     */
    override fun selectedFolderCB(list: List<Long>) {
        selectedFolderCount = list.size
        selectedFolderIds.clear()
        selectedFolderIds.addAll(list)
    }

    override fun selectedHistoryCB(list: List<Long>) {
        // The list replaces the previous selection. An empty list hides the selection controls and
        // brings back the scan button.
        selectedHistoryIds.clear()
        if (list.isNotEmpty()) {
            binding.selectAllText.visibility = View.VISIBLE
            binding.selectAll.visibility = View.VISIBLE
            binding.selectionBar.visibility = View.VISIBLE
            binding.scanBtn.visibility = View.GONE
        } else {
            binding.scanBtn.visibility = View.VISIBLE
            binding.selectAllText.visibility = View.GONE
            binding.selectAll.visibility = View.GONE
            binding.selectionBar.visibility = View.GONE
        }
        // Equal sizes count as all selected. So an empty selection over an empty history shows
        // "deselect all".
        val isAllSelected = allHistoryIds.size == list.size

        binding.selectAllText.text =
            resources.getString(if (isAllSelected) R.string.deselect_all else R.string.select_all)

        val selectAllIcon =
            if (isAllSelected) R.drawable.ic_check_uncheck else R.drawable.ic_check_uncheck2

        binding.selectAll.setImageResource(selectAllIcon)

        selectedHistoryIds.addAll(list)
    }

    override fun historyMoreButtonPressed(entity: FileEntry, view: View) {
        FileExportHelper.showItemOptionsPopup(
            true,
            this,
            view,
            entity,
            storage,
            ::bottomSheetFolders,
            ::callingAdapterFunction,
            DispatchAction(this, 8)
        )
    }

    /**
     * Opens a bottom sheet of folders. The save button receives entryKey, folderId and the dialog
     * so it can act on the choice and close the sheet.
     */
    fun bottomSheetFolders(entryKey: Boolean, folderId: Long) {
        val inflate = BottomSheetFoldersBinding.inflate(
            layoutInflater
        )
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(inflate.root)
        repository.liveData.observe(this, Observer(FolderSheetCallback(3, inflate, this)))
        inflate.saveBtn.setOnClickListener(
            FolderSaveClickListener(
                this,
                entryKey,
                dialog,
                folderId,
                0
            )
        )
        inflate.optionLayout.setOnClickListener(FoldersHistoryClickListener(this, 0))
        dialog.show()
    }

    private fun callingAdapterFunction(allSelected: Boolean) {
        Log.i(tag, "callingAdapterFunction:one ")
        // `adapter` is lateinit. It must be assigned before this runs, or access throws
        // UninitializedPropertyAccessException.
        adapter.setAllSelected(allSelected)
        MainActivity()
        Log.i(tag, "callingAdapterFunction:Two ")
    }

}
