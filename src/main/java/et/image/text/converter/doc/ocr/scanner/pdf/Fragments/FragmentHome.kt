/*
 * Runs the home screen: a list of history rows that are not in any folder, a grid of folders,
 * search, age filters, bulk actions on selected rows, and folder management. onCreateView builds
 * the history adapter over filteredList and calls fetchData. fetchData's two LiveData observers
 * refill itemList and folderList. Search queries, age filters and database refreshes all rebuild
 * filteredList from itemList and then notify the adapter, so itemList is the source and
 * filteredList is what is shown. Adapters report selections through the callback interfaces into
 * selectItemsList and selectFoldersList, which the action bar, the popups and the folder bottom
 * sheet then read. A row's folder membership is stored as a Gson JSON array of folder ids, and
 * database writes run in coroutines on the IO dispatcher through view models shared with the
 * activity.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.FoldersAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.FoldersSelectionAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.HistoryAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.FolderMoreButtonCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.FoldersSelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistoryMoreButtonCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistorySelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ReusableMethodsClass
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.SearchViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.BottomSheetFoldersBinding
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.FragmentHomeBinding
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The adapters and the shared popup helper receive this fragment as their callback, so clicks and
 * selections made in them arrive through the four interfaces implemented here.
 */
class FragmentHome : Fragment(), FolderMoreButtonCB, HistorySelectionCB, FoldersSelectionCB,
    HistoryMoreButtonCB {

    /**
     * Assigned in onCreateView; because it is lateinit, any read before that throws.
     */
    lateinit var binding: FragmentHomeBinding
    /**
     * Set to itemList.size on every history refresh.
     */
    private var listSize = 0
    private lateinit var adapter: HistoryAdapter
    /**
     * onActivityResult checks this code before it reads any picked images.
     */
    private val REQUEST_CODE_PICK_IMAGE = 1001
    /**
     * Read from the "scans_count" preference in onCreateView; it is 0 when nothing is stored.
     */
    var scansLeft = 0


    /**
     * activityViewModels gives the instance owned by the host activity, so other screens of that
     * activity share its state.
     */
    internal val searchViewModel: SearchViewModel by activityViewModels()

    /**
     * Also scoped to the activity. Its userMutableLiveData feeds both fetchData and the folder
     * share and export actions.
     */
    val newHistoryViewModel: NewHistoryViewModel by activityViewModels()
    val folderViewModel: FolderViewModel by activityViewModels()

    /**
     * Built on first use with requireContext(), so it must not be read before the fragment is
     * attached.
     */
    val billingModel: BillingModel by lazy {
        BillingModel(requireContext())
    }
    val sharedPrefUtils: SharedPrefUtils by lazy {
        SharedPrefUtils(requireContext())
    }


    /**
     * Holds only the rows whose folderUID is null or empty, sorted by the history observer. It is
     * the unfiltered source for searching and age filtering.
     */
    private val itemList: MutableList<NewHistoryEntity> = mutableListOf()
    /**
     * Copy of every folder from the folder observer, used by filterFolders and sortFolders.
     */
    private val folderList: MutableList<FolderEntity> = mutableListOf()

    /**
     * Handed to HistoryAdapter when the adapter is created. After that it is only cleared and
     * refilled in place, and each refill is followed by notifyDataSetChanged.
     */
    private var filteredList: MutableList<NewHistoryEntity> = mutableListOf()


    /**
     * Text files built for the current share or export. Every such action clears it first.
     */
    private val listTextFiles: MutableList<File> = mutableListOf()
    /**
     * Ids of rows already written to a file during one folder share or export, so a row gives at
     * most one file per action.
     */
    private val alreadyExisted: MutableList<Long> = mutableListOf()


    /**
     * Ids of the history rows ticked in the adapter. Each selectedHistoryCB replaces the whole
     * list.
     */
    private val selectItemsList: MutableList<Long> = mutableListOf()
    /**
     * Folder ids ticked in the bottom sheet. moveFileToFolder writes this list as JSON into each
     * moved row.
     */
    internal val selectFoldersList: MutableList<Long> = mutableListOf()
    /**
     * Number of ticked folders. The sheet's add button refuses to move anything while it is 0.
     */
    private var selectedFolder = 0


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)

        // Created before fetchData registers its observers, because every history update notifies
        // this adapter.
        adapter = HistoryAdapter(
            requireContext(),
            requireActivity(),
            filteredList,
            this,
            this,
            false
        )
        binding.rclHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.rclHistory.adapter = adapter



        // Only read here; nothing else in this class uses scansLeft.
        scansLeft = sharedPrefUtils.getInt("scans_count", 0)



        // Registers the observers that fill both lists. They use adapter and binding, which is why
        // the setup above comes first.
        fetchData()


        binding.textSelectAll.setOnClickListener {
            // The argument is true when every shown row (the search result) is selected.
            if (filteredList.size == selectItemsList.size)
                adapter.selectAllIDS(true)
            else
                adapter.selectAllIDS(false)
        }


        binding.layoutDelete.setOnClickListener {
            if (selectItemsList.size > 0)
                // A copy of the ids: the selection is cleared while the deletes still run. The
                // callback clears the adapter's selection, which hides the bar again.
                ReusableMethodsClass.dialogWarningMultiHistory(
                    requireContext(),
                    selectItemsList.toList(),
                    newHistoryViewModel,
                    CreateViewCallingAdapterRef2(this)
                )
            else Toast.makeText(
                requireContext(),
                resources.getString(R.string.please_select_items),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Share, Export and Copy differ only in the action string and the callback object. Each
        // clears listTextFiles first and passes selectItemsList itself, whereas delete passes a
        // copy.
        binding.layoutShare.setOnClickListener {
            listTextFiles.clear()
            ReusableMethodsClass.fetchDataByIDS(
                requireContext(),
                selectItemsList, newHistoryViewModel, "Share",
                viewLifecycleOwner, CreateViewCallingAdapterRef3(this)
            )
        }
        binding.layoutExport.setOnClickListener {
            listTextFiles.clear()
            ReusableMethodsClass.fetchDataByIDS(
                requireContext(),
                selectItemsList, newHistoryViewModel, "Export",
                viewLifecycleOwner, CreateViewCallingAdapterRef4(this)
            )
        }
        binding.layoutCopy.setOnClickListener {
            listTextFiles.clear()
            ReusableMethodsClass.fetchDataByIDS(
                requireContext(),
                selectItemsList, newHistoryViewModel, "Copy",
                viewLifecycleOwner, CreateViewCallingAdapterRef5(this)
            )
        }

        // uid is not read when isSingleFile is false; every id in selectItemsList is moved
        // instead.
        binding.layoutFolder.setOnClickListener {
            bottomSheetFolders(isSingleFile = false, uid = 0)
        }


        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle restarts the block each time the view reaches STARTED and cancels it
        // when the view drops below STARTED, so query collection stops while the screen is
        // stopped.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Ads stay visible unless a purchase is stored. Checked again on each start.
                if (!billingModel.isBasicPlan()) {
                    binding.adView.visibility = View.VISIBLE
                } else {
                    binding.adView.visibility = View.GONE
                }
                // Then each query of MainActivity's search field filters the rows and the folders.
                SearchQueryCollection(this@FragmentHome).run()
            }
        }


        // The same option string drives both filters, so the folder grid and the row list always
        // show the same age window.
        searchViewModel.sortOption.observe(viewLifecycleOwner) { newText ->
            sortFolders(newText)
            sortHistoryItems(newText)
        }
    }

    /**
     * Starts again from itemList, not from the previous result, so an empty query restores every
     * row and any age filter from sortHistoryItems is dropped. For example, the query "inv" keeps
     * rows whose name or text contains "INV" or "Inv".
     */
    fun filterItems(query: String) {
        println("Query::FragmentHome::::" + query)
        filteredList.clear()

        if (query.isEmpty()) {
            filteredList.addAll(itemList)
        } else {

            val filtered = itemList.filter { it.matchesQuery(query) }
            filteredList.addAll(filtered)
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Matches folder names only, case-insensitively; "work" matches "Homework". Each call builds a
     * new FoldersAdapter over a fresh list, so folderList itself is never narrowed.
     */
    fun filterFolders(query: String) {
        val filterList: MutableList<FolderEntity> = mutableListOf()
        filterList.clear()
        if (query.isEmpty()) {
            filterList.addAll(folderList)
        } else {
            val filtered = folderList.filter { it.folderName.contains(query, ignoreCase = true) }
            filterList.addAll(filtered)
        }

        binding.rclFolders.adapter =
            FoldersAdapter(requireContext(), requireActivity(), filterList, this)
    }

    /**
     * The match is a case-insensitive substring of the saved file name or of the text. For example,
     * "rec" matches "Receipt_01".
     */
    fun NewHistoryEntity.matchesQuery(query: String): Boolean {
        return fileNameSaved.contains(query, ignoreCase = true) ||
                responseText.contains(query, ignoreCase = true)
    }


    /**
     * Popup for a folder's more button with rename, share, export and delete. Each item closes the
     * popup after starting its action.
     */
    private fun showPopupMenu(anchorView: View, uid: Long, folderName: String) {
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_folders, null)

        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        // Configure popup window behavior
        popupWindow.isFocusable = true
        // Together with isFocusable, this lets a tap outside the popup close it.
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(null)

        val textRename: TextView = popupView.findViewById(R.id.textRenam)
        val textShare: TextView = popupView.findViewById(R.id.textShare)
        val textDelete: TextView = popupView.findViewById(R.id.textDelete)
        val textExport: TextView = popupView.findViewById(R.id.textExport)


        textRename.setOnClickListener {
            dialogRenameFolders(uid, folderName)
            popupWindow.dismiss()
        }

        textShare.setOnClickListener {
            // The rows are read once, as they are now; each share starts from no files.
            listTextFiles.clear()
            alreadyExisted.clear()
            newHistoryViewModel.userMutableLiveData.value.let { list ->
                if (list != null) {

                    for (i in list) {
                        // Rows with no folder ids are skipped. For the others the JSON array is
                        // parsed and checked for this folder's uid; for example,
                        // "[1700000000000,1700000500000]" places the row in both of those folders.
                        if (!i.folderUID.isNullOrEmpty()) {
                            println("DATA:::" + i.folderUID)
                            val l2 = stringToLongList(i.folderUID)!!
                            if (l2.contains(uid)) {
                                // A row counts once even if its array lists this folder id twice.
                                if (!alreadyExisted.contains(i.id)) {
                                    val result: File = ReusableMethodsClass.createTextFile(
                                        requireContext(),
                                        i.fileNameSaved,
                                        i.responseText
                                    )!!
                                    listTextFiles.add(result)
                                    alreadyExisted.add(i.id)
                                }
                            }

                        }

                    }

                    // The share sheet opens only when at least one file was built. Its completion
                    // callback empties listTextFiles again.
                    if (listTextFiles.isNotEmpty()) {
                        ReusableMethodsClass.shareTextFiles(
                            requireContext(),
                            listTextFiles
                        ) {
                            listTextFiles.clear()
                        }
                    }
                }

            }

            popupWindow.dismiss()
        }

        // Collects files exactly as share does, then zips them instead of sharing.
        textExport.setOnClickListener {
            listTextFiles.clear()
            alreadyExisted.clear()
            newHistoryViewModel.userMutableLiveData.value.let { list ->
                if (list != null) {

                    for (i in list) {
                        if (!i.folderUID.isNullOrEmpty()) {
                            val l2 = stringToLongList(i.folderUID)!!
                            if (l2.contains(uid)) {
                                if (!alreadyExisted.contains(i.id)) {
                                    val result: File = ReusableMethodsClass.createTextFile(
                                        requireContext(),
                                        i.fileNameSaved,
                                        i.responseText
                                    )!!
                                    listTextFiles.add(result)
                                    alreadyExisted.add(i.id)
                                }
                            }
                        }

                    }

                    if (listTextFiles.isNotEmpty() &&
                        ReusableMethodsClass.zipTextFiles(listTextFiles, folderName) != null
                    ) {
                        // The text files are zipped under the folder's name. The toast shows only
                        // when the zip was written.
                        Toast.makeText(
                            requireContext(), requireContext().resources.getString(
                                R.string.file_exported
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            popupWindow.dismiss()
        }
        // Deleting goes through a confirmation dialog first.
        textDelete.setOnClickListener {
            dialogWarning(uid)
            popupWindow.dismiss()
        }


        // Shown below the anchor view, aligned to its start edge, with no offset.
        popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.START)
    }

    /**
     * Folder creation dialog. Only emptiness is checked, so a name made only of spaces is
     * accepted.
     */
    private fun dialogAddFolders() {
        val dialog = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.CustomDialogTransparent
        )
            .setView(R.layout.dialog_add_folder)
            .show()


        val text_add = dialog.findViewById<TextView>(R.id.btnAdd)!!
        val text_cancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val edtFolderName = dialog.findViewById<EditText>(R.id.edtFolderName)

        text_add.setOnClickListener {
            val name = edtFolderName!!.text.toString()
            if (name.isNotEmpty()) {
                // The insert runs on the IO dispatcher, and the dialog closes without waiting for
                // it.
                CoroutineScope(Dispatchers.IO).launch { createFolder(this, name) }
                dialog.dismiss()
            } else {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.field_cant_empty),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        text_cancel!!.setOnClickListener {
            dialog.dismiss()
        }
    }
    /**
     * Reuses the add-folder layout with its title and button text swapped, and fills the field
     * with the current name.
     */
    private fun dialogRenameFolders(uid: Long, folderName: String) {
        val dialog = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.CustomDialogTransparent
        )
            .setView(R.layout.dialog_add_folder)
            .show()


        val text_update = dialog.findViewById<TextView>(R.id.btnAdd)!!
        val text_cancel = dialog.findViewById<TextView>(R.id.btnCancel)!!
        val tvTitle = dialog.findViewById<TextView>(R.id.textTitle)!!
        val edtFolderName = dialog.findViewById<EditText>(R.id.edtFolderName)!!

        tvTitle.text = resources.getString(R.string.update_folder)
        text_update.text = resources.getString(R.string.update)
        edtFolderName.setText(folderName)

        text_update.setOnClickListener {
            val name = edtFolderName.text.toString()
            if (name.isNotEmpty()) {
                // The rename runs on the IO dispatcher and the dialog closes at once; an empty
                // name is rejected with a toast instead.
                CoroutineScope(Dispatchers.IO).launch { renameFolder(this, uid, name) }
                dialog.dismiss()
            } else {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.field_cant_empty),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        text_cancel.setOnClickListener {
            dialog.dismiss()
        }
    }
    /**
     * Confirmation for deleting one folder. Only the yes and cancel buttons get listeners.
     */
    private fun dialogWarning(uid: Long) {
        val dialog = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.CustomDialogTransparent
        )
            .setView(R.layout.dialog_delete_warning)
            .show()


        val text_yes = dialog.findViewById<TextView>(R.id.btnYes)!!
        val text_cancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val text_desc = dialog.findViewById<TextView>(R.id.textDesc)
        val text_title = dialog.findViewById<TextView>(R.id.textTitle)

        text_yes.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch { deleteFolder(this, uid) }
            dialog.dismiss()
        }
        text_cancel!!.setOnClickListener {
            dialog.dismiss()
        }
    }


    /**
     * Calls updateFoldersUIDS with this folder's id as text and an empty replacement, then deletes
     * the folder row. Both calls run in this order inside one coroutine.
     */
    private suspend fun deleteFolder(scope: CoroutineScope, uid: Long) {
        newHistoryViewModel.updateFoldersUIDS(
            oldFolderUID = uid.toString(),
            newFolderUID = ""
        )
        folderViewModel.deleteFolder(uid)
    }

    private suspend fun renameFolder(scope: CoroutineScope, uid: Long, newName: String) {
        folderViewModel.renameFolder(uid, newName)
    }

    /**
     * The folder id is the current time in milliseconds, and sortFolders measures age from it. A
     * folder created three days ago passes "last week" but not "yesterday".
     */
    private suspend fun createFolder(scope: CoroutineScope, name: String) {
        folderViewModel.addFolder(
            FolderEntity(System.currentTimeMillis(), name)
        )

    }

    /**
     * Writes the ticked folder ids as one JSON string for row uid; ticks on folders 5 and 9 give
     * "[5,9]".
     */
    private suspend fun moveFileToFolder(scope: CoroutineScope, uid: Long) {
        newHistoryViewModel.updateFolderUID(uid, longListToString(selectFoldersList))
    }

    /**
     * Same write as moveFileToFolder; the bulk move calls it once per selected row.
     */
    private suspend fun moveSelectedToFolder(scope: CoroutineScope, uid: Long) {
        moveFileToFolder(scope, uid)
    }


    /**
     * Keeps the rows whose id is younger than a window: one day, one week, or 30 days. Any other
     * option keeps all of itemList, and pinned-first order is preserved. A row 10 days old
     * (currentTime - id = 864000000) passes only the 30-day window.
     */
    private fun sortHistoryItems(sortOrder: String) {
        println("Option::::sortHistoryItems $sortOrder")
        val currentTime = System.currentTimeMillis()
        val sortedList = when (sortOrder) {
            // id is treated as creation time in epoch milliseconds.
            resources.getString(R.string.yesterday) -> itemList.filter {
                println(
                    "currentTime - it.id  sortHistoryItemsYesterday" + (currentTime - it.id) +
                            "< " + DateUtils.DAY_IN_MILLIS
                )
                (currentTime - it.id) < DateUtils.DAY_IN_MILLIS
            }


            resources.getString(R.string.last_week) -> itemList.filter {
                println(
                    "currentTime - it.id  sortHistoryItemsLast_week" + (currentTime - it.id) +
                            " < " + DateUtils.WEEK_IN_MILLIS
                )
                (currentTime - it.id) < DateUtils.WEEK_IN_MILLIS
            }


            resources.getString(R.string.last_month) -> itemList.filter {
                println(
                    "currentTime - it.id  sortHistoryItemsLast_month" + (currentTime - it.id) +
                            " < -1702967296"
                )
                (currentTime - it.id) < (30 * DateUtils.DAY_IN_MILLIS)
            }

            else -> {
                println("currentTime - it.id  sortHistoryItemsAll")
                itemList
            }
        }
        // The result replaces filteredList completely, overwriting whatever a search left there.
        filteredList.clear()
        filteredList.addAll(sortedList)

        adapter.notifyDataSetChanged()
    }

    /**
     * Applies the same three windows to folder ids, i.e. creation times. The result goes into a
     * new FoldersAdapter while folderList stays whole, and the existing layout manager is kept.
     */
    private fun sortFolders(sortOrder: String) {
        println("Option::::sortHistoryItems $sortOrder")
        val currentTime = System.currentTimeMillis()
        val sorted = when (sortOrder) {
            resources.getString(R.string.yesterday) -> folderList.filter {
                println(
                    "currentTime - it.id  sortFoldersYesterday" + (currentTime - it.id) +
                            " < " + DateUtils.DAY_IN_MILLIS
                )
                (currentTime - it.id) < DateUtils.DAY_IN_MILLIS
            }


            resources.getString(R.string.last_week) -> folderList.filter {
                println(
                    "currentTime - it.id  sortFoldersLast_week" + (currentTime - it.id) +
                            " < " + DateUtils.WEEK_IN_MILLIS
                )
                (currentTime - it.id) < DateUtils.WEEK_IN_MILLIS
            }


            resources.getString(R.string.last_month) -> folderList.filter {
                println(
                    "currentTime - it.id  sortFoldersLast_month" + (currentTime - it.id) +
                            " < -1702967296"
                )
                (currentTime - it.id) < (30 * DateUtils.DAY_IN_MILLIS)
            }

            else -> {
                println("currentTime - it.id  sortFoldersAll")
                folderList
            }
        }


        binding.rclFolders.adapter =
            FoldersAdapter(requireContext(), requireActivity(), sorted, this)

    }


    /**
     * Decodes each picked image. A uri whose stream is missing or whose data does not decode is
     * skipped, and no activity starts if nothing decodes.
     */
    private fun handleImageUris(uris: List<Uri>) {
        val bitmaps = mutableListOf<Bitmap>()
        for (uri in uris) {
            try {
                val inputStream: InputStream? =
                    requireContext().contentResolver.openInputStream(uri)
                // use closes the stream even when decoding throws.
                val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) {
                    bitmaps.add(bitmap)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }

        if (bitmaps.isNotEmpty()) {
            // The bitmaps are stored in DataHolder before startActivity, so they are already there
            // when PreviewAndCropActivity starts.
            DataHolder.bitmapArrayList = bitmaps
            val intent = Intent(requireContext(), PreviewAndCropActivity::class.java)
            startActivity(intent)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for REQUEST_CODE_PICK_IMAGE that carries data is handled.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            val uris = mutableListOf<Uri>()

            val clipData = data.clipData
            // A multiple pick arrives as clipData. At most the first five non-null uris are kept,
            // so picking eight images gives five.
            if (clipData != null) {

                for (i in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(i).uri
                    if (uri != null) {
                        uris.add(uri)
                        if (uris.size == 5) break
                    }
                }
            } else {

                // A single pick arrives in data.data instead.
                data.data?.let { uris.add(it) }
            }


            handleImageUris(uris)
        }
    }

    /**
     * The button switches to "un-select all" with a checked icon when its argument is true, which
     * selectedHistoryCB passes when every shown row is ticked.
     */
    private fun updateSelectAllButtonState(isAllSelected: Boolean) {
        val text = if (isAllSelected) {
            resources.getString(R.string.un_select_all)
        } else {
            resources.getString(R.string.select_all)
        }
        val image = if (isAllSelected) {
            R.drawable.ic_checked
        } else {
            R.drawable.ic_unchecked
        }
        binding.textSelectAll.setText(text)
        binding.imgSelectAll.setImageResource(image)
    }

    //Interface callbacks
    override fun folderMoreButtonCB(uid: Long, view: View, folderName: String) {
        showPopupMenu(view, uid, folderName)
    }

    /**
     * Delegates to the shared popup, passing false and two wrapper objects that hold this
     * fragment.
     */
    override fun historyMoreButtonPressed(entity: NewHistoryEntity, view: View) {
        ReusableMethodsClass.showPopupMenu(
            false, requireContext(), view, entity, newHistoryViewModel,
            BottomSheetFoldersRef(this),
            HistoryCallingAdapterRef(this)
        )
    }

    /**
     * Gson writes a JSON array; [5, 9] becomes "[5,9]", and a null list becomes "null".
     */
    fun longListToString(value: List<Long>?): String {
        val type = object : TypeToken<List<Long>>() {}.type
        return Gson().toJson(value, type)
    }

    /**
     * Reverses longListToString. Malformed text prints a stack trace and gives an empty list, and
     * null input gives null. The callers here apply !! and pass only non-empty strings.
     */
    fun stringToLongList(value: String?): List<Long>? {
        val gson = Gson()
        val type = object : TypeToken<List<Long>>() {}.type
        return try {
            gson.fromJson(value, type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            ArrayList()
        }
    }

    /**
     * The two observers share unfolderedCount and folderCount through updateEmptyState. The
     * empty-state images show only when both are 0, so two folders and no loose rows still hide
     * them.
     */
    private fun fetchData() {
        var unfolderedCount = 0
        var folderCount = 0

        fun updateEmptyState() {
            if (unfolderedCount == 0 && folderCount == 0) {
                binding.imgNoData.visibility = View.VISIBLE
                binding.imgNoDataArrow.visibility = View.VISIBLE
            } else {
                binding.imgNoData.visibility = View.GONE
                binding.imgNoDataArrow.visibility = View.GONE
            }
        }

        // Keeps only rows without folder ids; a row that is in a folder is left out of this list.
        newHistoryViewModel.userMutableLiveData.observe(viewLifecycleOwner) { list ->
            itemList.clear()
            for (i in list) {
                if (i.folderUID.isNullOrEmpty())
                    itemList.add(i)
            }
            // Pinned rows first, then newest first by fetchDateOrder. Ties are broken by id, also
            // descending.
            itemList.sortWith(
                compareByDescending<NewHistoryEntity> { it.isPinned }
                    .thenByDescending { it.fetchDateOrder() }
                    .thenByDescending { it.id }
            )
            unfolderedCount = itemList.size
            listSize = itemList.size


            // The "scanned files" header is hidden while there are no loose rows.
            if (itemList.size == 0)
                binding.textScannedFiles.visibility = View.GONE
            else binding.textScannedFiles.visibility = View.VISIBLE
            // Every database change refills filteredList with all of itemList, so an active search
            // or age filter is reset.
            filteredList.clear()
            filteredList.addAll(itemList)
            adapter.notifyDataSetChanged()
            // After each refresh, selectAllIDS(true) is called on the adapter.
            adapter.selectAllIDS(true)
            updateEmptyState()
        }


        // The grid is built from the emitted list directly; folderList is the copy that search and
        // sort read.
        folderViewModel.userMutableLiveData.observe(viewLifecycleOwner) { list ->
            folderList.clear()
            folderCount = list.size
            for (i in list) {
                folderList.add(i)
            }
            // With no folders the grid is hidden, and a layout manager and adapter are set only
            // when folders exist.
            if (folderCount == 0)
                binding.rclFolders.visibility = View.GONE
            else {
                binding.rclFolders.visibility = View.VISIBLE

                val layoutManager = GridLayoutManager(requireContext(), 2)
                // Every folder takes one of the two columns; FoldersAdapter's ad cells take both.
                layoutManager.spanSizeLookup = HomeSpanSizeLookup()
                binding.rclFolders.layoutManager = layoutManager
                binding.rclFolders.adapter = FoldersAdapter(
                    requireContext(), requireActivity(), list,
                    this@FragmentHome
                )
            }
            updateEmptyState()
        }
    }

    //Folder selection in the bottom sheet
    override fun selectedFolderCB(list: List<Long>) {
        // Stores the count and a copy of the ids; the sheet's add button checks the count.
        selectedFolder = list.size
        selectFoldersList.clear()
        selectFoldersList.addAll(list)
    }


    /**
     * Shows or hides the select-all controls and the action bar and tells MainActivity. The cast
     * requires the host to be MainActivity, otherwise it throws ClassCastException.
     */
    override fun selectedHistoryCB(list: List<Long>) {
        selectItemsList.clear()
        if (list.isNotEmpty()) {
            binding.textSelectAll.visibility = View.VISIBLE
            binding.imgSelectAll.visibility = View.VISIBLE
            binding.layoutFeatures.visibility = View.VISIBLE
            (activity as MainActivity).multiSelection(true)
        } else {
            binding.textSelectAll.visibility = View.GONE
            binding.imgSelectAll.visibility = View.GONE
            binding.layoutFeatures.visibility = View.GONE
            (activity as MainActivity).multiSelection(false)
        }
        // The select-all state compares against the shown (filtered) rows.
        updateSelectAllButtonState(filteredList.size == list.size)
        // selectItemsList is refilled only after the select-all state has been computed from the
        // list argument.
        selectItemsList.addAll(list)

    }

    /**
     * Sheet for choosing target folders. With isSingleFile true it moves row uid; with false it
     * moves every id in selectItemsList.
     */
    internal fun bottomSheetFolders(isSingleFile: Boolean, uid: Long) {
        val sheetBinding = BottomSheetFoldersBinding.inflate(layoutInflater)
        val sheetView: View = sheetBinding.root
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(sheetView)
        // Clears the ticks from any earlier sheet, so each opening starts with no folder selected.
        selectedFolderCB(emptyList())

        // The sheet's grid rebuilds whenever folders change, so a folder created through
        // dialogAddFolders appears in the open sheet, with the ticks made so far.
        val folderObserver = Observer<List<FolderEntity>> { list ->
            val layoutManager = GridLayoutManager(requireContext(), 2)
            sheetBinding.rclFolders.layoutManager = layoutManager
            sheetBinding.rclFolders.adapter = FoldersSelectionAdapter(
                requireContext(), list,
                this@FragmentHome
            ).apply { selectedFoldersList.addAll(selectFoldersList) }
        }
        folderViewModel.userMutableLiveData.observe(viewLifecycleOwner, folderObserver)
        // Removing the observer on dismiss stops it from rebuilding a closed sheet until the view
        // is destroyed.
        bottomSheetDialog.setOnDismissListener {
            folderViewModel.userMutableLiveData.removeObserver(folderObserver)
        }

        sheetBinding.btnAdd.setOnClickListener {
            // Refuses to move anything until at least one folder is ticked.
            if (selectedFolder == 0)
                Toast.makeText(
                    requireContext(),
                    "Select Folder First",
                    Toast.LENGTH_SHORT
                ).show()
            else {
                if (isSingleFile) {
                    CoroutineScope(Dispatchers.IO).launch {
                        moveFileToFolder(this, uid)
                    }
                } else {
                    // Launches one IO coroutine per selected row, all writing the same folder
                    // list. They run independently, and the sheet closes without waiting for them.
                    for (i in selectItemsList) {
                        CoroutineScope(Dispatchers.IO).launch {
                            moveSelectedToFolder(this, i)
                        }
                    }
                }
                bottomSheetDialog.dismiss()
            }
        }

        sheetBinding.layoutAddFolder.setOnClickListener {
            dialogAddFolders()
        }

        bottomSheetDialog.show()
    }

    /**
     * Passes selectAll straight to the adapter's selectAllIDS.
     */
    internal fun callingAdapterFunction(selectAll: Boolean) {
        adapter.selectAllIDS(selectAll)
    }

}
