/*
 * Shows the history rows filed under one folder, whose id and name arrive in the starting intent,
 * and runs bulk actions on the rows the user ticks. The history LiveData feeds the observer, which
 * filters rows into items and allHistoryIds. The adapter reports ticks through selectedHistoryCB,
 * which swaps the bottom bar between the scan button and the action bar. Share, export, copy and
 * delete hand a snapshot of selectedHistoryIds to ReusableMethodsClass, together with
 * callingAdapterFunction so the adapter's selection can be reset. The folder bottom sheet keeps
 * its ticks in selectedFolderIds and selectedFolderCount, and the scan path sets DataHolder flags
 * that onResume clears.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson

import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.FoldersSelectionAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.HistoryAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.FoldersSelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistoryMoreButtonCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistorySelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.Fragments.LongListTypeToken
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ReusableMethodsClass
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivityFoldersHistoryBinding
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.BottomSheetFoldersBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the three callback interfaces so the history adapter, the folder-selection adapter
 * and the row menu can all report back to this activity.
 */
class FoldersHistoryActivity : AppCompatActivity(), HistorySelectionCB, FoldersSelectionCB,
    HistoryMoreButtonCB {

    lateinit var binding: ActivityFoldersHistoryBinding
    val historyViewModel: NewHistoryViewModel by viewModels()
    private val tag = "FoldersHistoryActivity"

    private val folderViewModel: FolderViewModel by viewModels()
    /**
     * The observer refills this same list object in place; it is also the object handed to
     * HistoryAdapter when the adapter is built.
     */
    private val items = mutableListOf<NewHistoryEntity>()
    /**
     * Holds the ids of this folder's rows only, so the select-all state is measured against this
     * folder and not the whole history.
     */
    val allHistoryIds = ArrayList<Long>()
    /**
     * Holds the folders ticked in the open bottom sheet. It is emptied each time a sheet opens,
     * and the rebuilt sheet adapter is seeded from it.
     */
    val selectedFolderIds = ArrayList<Long>()
    /**
     * selectedHistoryCB replaces the whole content on every call. Actions read a toList() copy, so
     * ticks made later cannot change a running action.
     */
    val selectedHistoryIds = ArrayList<Long>()
    lateinit var adapter: HistoryAdapter
    /**
     * Kept in step with selectedFolderIds by selectedFolderCB. The sheet's add button refuses to
     * act while this is zero.
     */
    var selectedFolderCount = 0
    var itemCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoldersHistoryBinding.inflate(layoutInflater)
        window.statusBarColor = resources.getColor(R.color.black)
        setContentView(binding.root)
        // From API 35 content is drawn behind the system bars. Padding the content root by their
        // insets keeps the title bar and the bottom bar clear of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(android.R.id.content)
            ) { view: View, windowInsets: WindowInsetsCompat ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(bottom = systemBars.bottom, top = systemBars.top)
                // The insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
        }
        val title = intent.getStringExtra("folderName")
        // Defaults to 0 when the extra is absent, so the filter then lists only rows whose array
        // holds 0.
        val id = intent.getLongExtra("folderID", 0)
        // The folder name extra is required here: without it, !! throws and the activity fails to
        // start.
        binding.textTitleBar.text = title!!

        binding.rclHistory.layoutManager = LinearLayoutManager(this)
        adapter = HistoryAdapter(this, this, items, this, this, true)
        binding.rclHistory.adapter = adapter
        historyViewModel.userMutableLiveData.observe(this) { list ->
            // Rows whose folderUID JSON array holds this folder's id: "[3,7]" is listed in folder
            // 7. A missing or malformed value lists the row nowhere.
            items.clear()
            items.addAll(list.filter { entity ->
                runCatching {
                    Gson().fromJson<List<Long>>(entity.folderUID, LongListTypeToken().type)
                }.getOrNull()?.contains(id) == true
            })
            allHistoryIds.clear()
            allHistoryIds.addAll(items.map { it.id })
            binding.layoutEmptyScreen.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            // A new emission clears the selection.
            adapter.selectAllIDS(true)
        }

        binding.textSelectAll.setOnClickListener {
            // Passes true only when every listed row is ticked, which clears the selection. For
            // example, 3 of 3 ticked passes true and clears; 1 of 3 passes false and ticks all.
            adapter.selectAllIDS(selectedHistoryIds.size == items.size)
        }
        binding.layoutDelete.setOnClickListener {
            // Deletion is offered only when at least one row is ticked. The helper gets a copy of
            // the ids plus the reset callback.
            if (selectedHistoryIds.isNotEmpty())
                ReusableMethodsClass.dialogWarningMultiHistory(
                    this, selectedHistoryIds.toList(), historyViewModel, ::callingAdapterFunction
                )
            else Toast.makeText(
                this, resources.getString(R.string.please_select_items), Toast.LENGTH_SHORT
            ).show()
        }
        // The label string is passed through unchanged to fetchDataByIDS.
        binding.layoutShare.setOnClickListener { selectedRows("Share") }
        binding.layoutExport.setOnClickListener { selectedRows("Export") }
        binding.layoutCopy.setOnClickListener { selectedRows("Copy") }
        // With entryKey false the ticked folders apply to every selected row, and the 0L folder id
        // is not read on that branch.
        binding.layoutFolder.setOnClickListener { bottomSheetFolders(false, 0L) }
        binding.layoutScan.setOnClickListener { scanIntoFolder(id) }
        binding.btnBack.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Back here without a saved scan: a later scan from elsewhere must not land in this folder.
        DataHolder.IS_FROM_FOLDERS = false
    }

    /**
     * Forwards a copy of the current selection and the reset callback. The action is chosen by the
     * string given.
     */
    private fun selectedRows(functionality: String) {
        ReusableMethodsClass.fetchDataByIDS(
            this, selectedHistoryIds.toList(), historyViewModel, functionality, this,
            ::callingAdapterFunction
        )
    }

    /**
     * Opens the camera for a scan that is saved into this folder. Without an active purchase the
     * image-to-text counter must be above zero, otherwise the upgrade dialog appears instead.
     */
    private fun scanIntoFolder(folderId: Long) {
        if (PhUtils.hasActivePurchase() || DataHolder.COUNTER_IMAGE_TEXT > 0) {
            // Set just before the camera starts; onResume clears IS_FROM_FOLDERS again when this
            // screen comes back.
            DataHolder.IS_FROM_FOLDERS = true
            // A one-element list holding this folder's id.
            DataHolder.LIST_FOLDER_UID = listOf(folderId)
            startActivity(
                Intent(this, CameraActivity::class.java)
                    .putExtra("is_from_tools", false)
                    .putExtra("tool_num", 0)
                    .putExtra("selected_tool", 0)
            )
        } else {
            ReusableMethodsClass.showScanLimitDialog(this, "folders_history_limit_scans")
        }
    }


    /**
     * Called by the folder-selection adapter when ticks change, and by bottomSheetFolders with an
     * empty list to reset.
     */
    override fun selectedFolderCB(list: List<Long>) {
        selectedFolderCount = list.size
        selectedFolderIds.clear()
        selectedFolderIds.addAll(list)
    }

    /**
     * An empty list hides the action bar and shows the scan button again; a non-empty list does
     * the reverse.
     */
    override fun selectedHistoryCB(list: List<Long>) {
        selectedHistoryIds.clear()
        if (list.isNotEmpty()) {
            binding.textSelectAll.visibility = View.VISIBLE
            binding.imgSelectAll.visibility = View.VISIBLE
            binding.layoutFeatures.visibility = View.VISIBLE
            binding.layoutScan.visibility = View.GONE
        } else {
            binding.layoutScan.visibility = View.VISIBLE
            binding.textSelectAll.visibility = View.GONE
            binding.imgSelectAll.visibility = View.GONE
            binding.layoutFeatures.visibility = View.GONE
        }
        // Compares counts only. With 4 rows, a list of 4 shows "deselect all" and
        // ic_check_uncheck, while 3 shows "select all". With no rows, both counts are 0, but the
        // toggle is hidden then.
        val isAllSelected = allHistoryIds.size == list.size

        binding.textSelectAll.text =
            resources.getString(if (isAllSelected) R.string.deselect_all else R.string.select_all)

        val selectAllIcon =
            if (isAllSelected) R.drawable.ic_check_uncheck else R.drawable.ic_check_uncheck2

        binding.imgSelectAll.setImageResource(selectAllIcon)

        selectedHistoryIds.addAll(list)
    }

    override fun historyMoreButtonPressed(entity: NewHistoryEntity, view: View) {
        // Extract (taking the row out of its folders) is offered here; the row then leaves this
        // list.
        ReusableMethodsClass.showPopupMenu(
            true,
            this,
            view,
            entity,
            historyViewModel,
            ::bottomSheetFolders,
            ::callingAdapterFunction
        )
    }

    /**
     * Opens a bottom sheet of folders. With entryKey the ticked folders are stored for the one row
     * folderId, otherwise for every selected row.
     */
    fun bottomSheetFolders(entryKey: Boolean, folderId: Long) {
        // Each call inflates a fresh sheet and dialog.
        val inflate = BottomSheetFoldersBinding.inflate(
            layoutInflater
        )
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.setContentView(inflate.root)
        // Clears any ticks left over from an earlier sheet before the new one shows.
        selectedFolderCB(emptyList())
        // The adapter is rebuilt on every emission, for example after dialogAddFolders adds a
        // folder. Seeding it from selectedFolderIds keeps the ticks across the rebuild.
        folderViewModel.userMutableLiveData.observe(this) { list ->
            inflate.rclFolders.layoutManager = GridLayoutManager(this, 2)
            inflate.rclFolders.adapter = FoldersSelectionAdapter(this, list, this)
                .apply { selectedFoldersList.addAll(selectedFolderIds) }
        }
        inflate.btnAdd.setOnClickListener {
            // Without a ticked folder nothing is stored and the sheet stays open.
            if (selectedFolderCount != 0) {
                if (entryKey) {
                    // One IO job stores the ticked folders for the single row folderId.
                    CoroutineScope(Dispatchers.IO).launch {
                        FoldersSaveCoroutine(this@FoldersHistoryActivity, folderId).save()
                    }
                } else {
                    // Starts one IO coroutine per row of a selection snapshot. The jobs run
                    // concurrently, in no set order.
                    selectedHistoryIds.toList().forEach { id ->
                        CoroutineScope(Dispatchers.IO).launch {
                            FoldersSaveAltCoroutine(this@FoldersHistoryActivity, id).save()
                        }
                    }
                }
                // Dismissing also fires the dismiss listener, which detaches the folder observer.
                dialog.dismiss()
            } else {
                Toast.makeText(this, "Select Folder First", Toast.LENGTH_SHORT).show()
            }
        }
        inflate.layoutAddFolder.setOnClickListener { dialogAddFolders() }
        // Without this, every opening of the sheet would leave one more observer on the folder
        // LiveData. removeObservers(this) drops every observer this activity owns on it.
        dialog.setOnDismissListener { folderViewModel.userMutableLiveData.removeObservers(this) }
        dialog.show()
    }

    private fun dialogAddFolders() {
        // show() runs first, so the custom layout exists before findViewById; each !! throws if
        // the layout lacks that id.
        val dialog = MaterialAlertDialogBuilder(this, R.style.CustomDialogTransparent)
            .setView(R.layout.dialog_add_folder).show()
        val edtName = dialog.findViewById<EditText>(R.id.edtFolderName)!!
        dialog.findViewById<TextView>(R.id.btnAdd)!!.setOnClickListener {
            val name = edtName.text.toString()
            // Only the empty string is refused; a name of spaces passes.
            if (name.isNotEmpty()) {
                // The id is the creation time in epoch milliseconds, as the home date filters read it.
                CoroutineScope(Dispatchers.IO).launch {
                    // The new folder reaches any open sheet through the folder LiveData, which
                    // rebuilds its grid.
                    folderViewModel.upsertData(FolderEntity(System.currentTimeMillis(), name))
                }
                dialog.dismiss()
            } else Toast.makeText(
                this, resources.getString(R.string.field_cant_empty), Toast.LENGTH_SHORT
            ).show()
        }
        dialog.findViewById<TextView>(R.id.btnCancel)!!.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Handed to ReusableMethodsClass as a function reference, so helper actions can reset or
     * refresh the adapter's selection once they finish.
     */
    private fun callingAdapterFunction(allSelected: Boolean) {
        Log.i(tag, "callingAdapterFunction:one ")
        adapter.selectAllIDS(allSelected)
        Log.i(tag, "callingAdapterFunction:Two ")
    }

}
