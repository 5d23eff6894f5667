/*
 * Shows the user's scan history as a list and their folders as a row, filters both by a shared
 * search query, and runs the history multi-selection and the export actions that act on it. Three
 * activity-scoped view models supply the data. History and folder LiveData refill allHistory and
 * allFolders, and searchQuery rebuilds visibleHistory and the folder adapter from those copies.
 * Adapters report selections through the callback interfaces into selectedHistoryIds and
 * selectedFolderIds, which the selection-bar buttons then hand to FileExportHelper. Images
 * returned to onActivityResult are decoded and passed to PreviewAndCropActivity through
 * DataHolder.
 */
package app.home

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import app.adapters.FolderMoreAdapter
import app.adapters.FoldersAdapter
import app.adapters.HistoryAdapter
import app.databinding.FragmentHomeBinding
import app.export.FileExportHelper
import app.export.HomeViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import app.folders.FolderEntity
import app.folders.FolderViewModel
import app.history.HistoryEntity
import app.history.HistoryViewModel
import app.sheet.BSelectToSaveFolderToImportSheetLayoutBinding

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.FolderMoreButtonCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.FoldersSelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistoryMoreButtonCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistorySelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils

import java.io.FileNotFoundException

import kotlinx.coroutines.launch

/**
 * The adapters created here receive this fragment as their callback target, so selection changes
 * and "more" button taps come back through the overridden callback methods below.
 */
class FragmentHome : Fragment(), FolderMoreButtonCB, HistorySelectionCB, FoldersSelectionCB,
    HistoryMoreButtonCB {

    /**
     * onActivityResult only treats a result as an image pick when it carries this request code and
     * RESULT_OK.
     */
    private val PICK_IMAGES_REQUEST_CODE = 1001
    /**
     * Unfiltered copy of the latest history emission; search filtering always starts from this
     * list, never from visibleHistory.
     */
    val allHistory = ArrayList<HistoryEntity>()
    val allFolders = ArrayList<FolderEntity>()
    /**
     * This exact list object is handed to HistoryAdapter, so it is changed in place with
     * clear/addAll; assigning a new list would leave the adapter drawing the old one.
     */
    var visibleHistory = ArrayList<HistoryEntity>()
    lateinit var adapter: HistoryAdapter
    lateinit var binding: FragmentHomeBinding

    /**
     * activityViewModels() shares these instances with the host activity and its other fragments,
     * which is how searchQuery typed elsewhere reaches this fragment.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val historyViewModel: HistoryViewModel by activityViewModels()
    private val folderViewModel: FolderViewModel by activityViewModels()
    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    private val prefUtils: SharedPrefUtils by lazy { SharedPrefUtils(requireContext()) }

    val pendingFolders = ArrayList<FolderEntity>()
    val pendingHistory = ArrayList<HistoryEntity>()
    var pendingSelectionCount = 0
    /**
     * Replaced on every selectedHistoryCB call and passed to every export action as the current
     * selection.
     */
    val selectedHistoryIds = ArrayList<Long>()
    val selectedFolderIds = ArrayList<Long>()
    var selectedFolderCount = 0

    /**
     * Builds a popup for one folder; each of its four entries dismisses the popup first and then
     * opens the matching dialog for folderId.
     */
    override fun folderMoreButtonCB(folderId: Long, view: View, folderName: String) {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        val popupView = inflater.inflate(R.layout.more_options_menu, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // A focusable popup that is touchable outside closes when the user taps elsewhere.
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(null)
        }
        val btRename = popupView.findViewById<TextView>(R.id.btRename)
        val btObserving = popupView.findViewById<TextView>(R.id.btObserving)
        val btOptions = popupView.findViewById<TextView>(R.id.btOptions)
        val btDelete = popupView.findViewById<TextView>(R.id.btDelete)

        btRename.setOnClickListener {
            popupWindow.dismiss()
            showRenameDialog(
                folderId, folderName
            )
        }
        btObserving.setOnClickListener {
            popupWindow.dismiss()
            showObservingDialog(folderId)
        }
        btDelete.setOnClickListener {
            popupWindow.dismiss()
            showDeleteConfirmationDialog(
                folderId, folderName
            )
        }
        btOptions.setOnClickListener {
            popupWindow.dismiss()
            showOptionsDialog(folderId)
        }

        // Anchored under the tapped view and aligned to its start edge.
        popupWindow.showAsDropDown(view, 0, 0, Gravity.START)
    }

    /**
     * Parses a JSON array of ids with Gson, using LongListTypeToken to keep the element type. For
     * example, "[3,7]" yields 3 and 7. Syntax errors are logged and turned into an empty list
     * instead of propagating.
     */
    fun parseIdList(json: String?): List<Long> {
        val gson = Gson()
        val type = LongListTypeToken().type
        return try {
            gson.fromJson(json, type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            ArrayList()
        }
    }

    /**
     * Opens the single-item options popup for this entry, passing bottomSheetFolders as the
     * save-completion callback and callingAdapterFunction as the selection-mode toggle.
     */
    override fun historyMoreButtonPressed(entity: HistoryEntity, view: View) {
        FileExportHelper.showItemOptionsPopup(
            isMultipleSelected = false,
            context = requireContext(),
            anchorView = view,
            itemToSave = entity,
            baseFolderViewModel = historyViewModel,
            onSaveComplete = ::bottomSheetFolders,
            onAdapterModeToggle = ::callingAdapterFunction,
            null
        )
    }

    /**
     * Ids below zero open nothing; the dialog only inflates and shows the notification layout and
     * attaches no listeners.
     */
    fun showObservingDialog(
        folderId: Long
    ) {
        if (folderId >= 0) {
            val alertDialog = Dialog(requireContext())
            val view = LayoutInflater.from(requireContext()).inflate(
                R.layout.set_notification_dialog, null
            )
            alertDialog.setTitle("Observing to ")
            alertDialog.setContentView(view)
            alertDialog.show()
        }

    }

    /**
     * Keeps the count and the ids together so both always describe the same folder selection.
     */
    override fun selectedFolderCB(list: List<Long>) {
        selectedFolderCount = list.size
        selectedFolderIds.clear()
        selectedFolderIds.addAll(list)
    }

    /**
     * Called by the history adapter with the full current selection. An empty list hides the
     * select-all controls and the selection bar and turns off the activity's selection mode, while
     * a non-empty list shows them.
     */
    override fun selectedHistoryCB(list: List<Long>) {
        selectedHistoryIds.clear()
        if (list.isEmpty()) {
            binding.selectAllText.visibility = GONE
            binding.selectAllIcon.visibility = GONE
            binding.selectionBar.visibility = GONE
            (activity as MainActivity).setSelectionMode(false)

        } else {
            binding.selectAllText.visibility = VISIBLE
            binding.selectAllIcon.visibility = VISIBLE
            binding.selectionBar.visibility = VISIBLE
            (activity as MainActivity).setSelectionMode(true)

        }
        // "All selected" means the selection is as large as the unfiltered history. With 4 history
        // items, 4 ids switch the label to "unselect all", and 3 ids leave it at "select all".
        val isAllSelected = allHistory.size == list.size
        binding.selectAllText.text = resources.getString(
            if (isAllSelected) R.string.unselect_all else R.string.select_all
        )
        binding.selectAllIcon.setImageResource(
            if (isAllSelected) R.drawable.outline_check_box_24
            else R.drawable.baseline_check_box_outline_blank_24
        )

        // The list was cleared at the top, so afterwards it holds exactly the ids just reported.
        selectedHistoryIds.addAll(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_home, container, false)
        binding = FragmentHomeBinding.bind(view)
        val context = requireContext()
        // The adapter is bound to visibleHistory, and the fragment fills both callback parameters.
        adapter = HistoryAdapter(
            context,
            requireActivity(),
            visibleHistory,
            this,
            this
        )
        val layoutManager = LinearLayoutManager(context)
        binding.historyRecycler.apply {
            this.layoutManager = layoutManager
            this.adapter = this@FragmentHome.adapter
        }
        prefUtils.getInt("scans_count", 0)

        // Each observer below updates only its own count, and both call updateButtonVisibility, so
        // the empty images reflect history and folders together whichever emits first.
        var historyCount = 0
        var folderCount = 0

        // The empty-state images are shown only while there is neither history nor a folder
        fun updateButtonVisibility() {
            if (historyCount == 0 && folderCount == 0) {
                binding.emptyImage.visibility = VISIBLE
                binding.emptyHintImage.visibility = VISIBLE
            } else {
                binding.emptyImage.visibility = GONE
                binding.emptyHintImage.visibility = GONE
            }
        }

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. A new emission
        // refills visibleHistory with the full list, and the search filter is applied again only
        // when searchQuery next emits.
        historyViewModel.historyList.observe(viewLifecycleOwner) { list ->
            allHistory.clear()
            allHistory.addAll(list)
            visibleHistory.clear()
            visibleHistory.addAll(list)
            adapter.notifyDataSetChanged()
            historyCount = list.size
            updateButtonVisibility()
        }
        folderViewModel.folderList.observe(viewLifecycleOwner) { folders ->
            allFolders.clear()
            allFolders.addAll(folders)
            // A new FolderMoreAdapter is built for each emission. The cast requires the emitted
            // list to be an ArrayList, otherwise it throws ClassCastException.
            binding.foldersRecycler.adapter =
                FolderMoreAdapter(
                    context,
                    requireActivity(),
                    folders as ArrayList<FolderEntity>,
                    this
                )
            // The separator appears only when at least one folder exists.
            binding.foldersSeparator.visibility =
                if (folders.isNotEmpty()) VISIBLE
                else GONE
            folderCount = folders.size
            updateButtonVisibility()
        }

        // The toggle reads the adapter's own isAllSelected state. Selecting all also copies every
        // id from allHistory, not just the visible ones, into HistorySelection.selectedItemIds.
        binding.selectAllText.setOnClickListener {
            if (adapter.isAllSelected) {
                adapter.setAllSelected(false)
                binding.selectAllText.text = buildString {
                    append(getString(R.string.select_all))
                }
                binding.selectAllIcon.setImageResource(R.drawable.baseline_check_box_outline_blank_24)

            } else {
                adapter.setAllSelected(true)
                binding.selectAllText.text = buildString {
                    append(getString(R.string.unselect_all))
                }
                binding.selectAllIcon.setImageResource(R.drawable.outline_check_box_24)
                HistorySelection.selectedItemIds.clear()
                HistorySelection.selectedItemIds.addAll(allHistory.map { it.id })
            }
        }
        // Drive, Dropbox and share all follow the same pattern. A subscribed user gets a fresh
        // FileExportHelper working on visibleHistory and selectedHistoryIds. Anyone else is sent
        // to PremiumActivity with a "startFrom" extra naming the action that was tried.
        binding.googleDriveLayout.setOnClickListener {
            if (isSubscribed(requireContext()))
                FileExportHelper(
                    requireContext(),
                    requireActivity(),
                    ::callingAdapterFunction,
                    this,
                    historyViewModel,
                    binding.dropboxLayout,
                    binding.googleDriveLayout,
                ).saveListToGoogleDrive(
                    visibleHistory,
                    selectedHistoryIds
                )
            else {
                requireContext().startActivity(
                    Intent(
                        requireContext(),
                        PremiumActivity::class.java
                    ).putExtra("startFrom", "saveGoogleDrive")
                )
            }
        }
        binding.dropboxLayout.setOnClickListener {
            if (isSubscribed(requireContext()))
                FileExportHelper(
                    requireContext(),
                    activity ?: requireActivity(),
                    ::callingAdapterFunction,
                    this,
                    historyViewModel,
                    binding.dropboxLayout,
                    binding.googleDriveLayout
                ).saveListToDropbox(
                    visibleHistory,
                    selectedHistoryIds
                )
            else {
                requireContext().startActivity(
                    Intent(
                        requireContext(),
                        PremiumActivity::class.java
                    ).putExtra("startFrom", "saveDropbox")
                )
            }

        }
        binding.shareLayout.setOnClickListener {
            if (isSubscribed(requireContext()))
                FileExportHelper(
                    requireContext(),
                    requireActivity(),
                    ::callingAdapterFunction,
                    this,
                    historyViewModel,
                    binding.dropboxLayout,
                    binding.googleDriveLayout
                ).shareFiles(
                    visibleHistory,
                    selectedHistoryIds
                )
            else {
                requireContext().startActivity(
                    Intent(requireContext(), PremiumActivity::class.java)
                        .putExtra("startFrom", "saveShare")
                )
            }

        }
        // Clears both shared selection holders before copying, so they hold exactly the current
        // selections when the next activity starts. Premium status here comes from the
        // "is_purchased" preference rather than from isSubscribed.
        binding.saveFolderLayout.setOnClickListener {
            HistorySelection.selectedItemIds.clear()
            FoldersSelection.selectedItemIds.clear()
            HistorySelection.selectedItemIds.addAll(selectedHistoryIds)
            FoldersSelection.selectedItemIds.addAll(selectedFolderIds)
            val isPremium = SharedPrefUtils(requireContext()).getBool("is_purchased")
            if (isPremium) {
                startActivity(Intent(requireContext(), SelectFragmentFolderActivity::class.java))
            } else {
                startActivity(
                    Intent(requireContext(), PremiumActivity::class.java).putExtra(
                        "startFrom", "saveFolder"
                    )
                )
            }
        }
        // The "more" menu is not gated on subscription and is anchored on the tapped button.
        binding.moreLayout.setOnClickListener {
            FileExportHelper(
                requireContext(),
                requireActivity(),
                ::callingAdapterFunction,
                this,
                historyViewModel,
                binding.dropboxLayout,
                binding.googleDriveLayout
            ).showPopupMenu(
                it,
                visibleHistory,
                selectedHistoryIds
            )
        }


        return binding.root
    }

    /**
     * Collection runs only while the view is at least STARTED; it is cancelled on stop and
     * restarted on start, and each restart collects the flow again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.searchQuery.collect { query ->
                    System.out.println("Query::FragmentHome::::" + query)
                    visibleHistory.clear()
                    // The match is a case-insensitive substring test on the note content, and an
                    // empty query restores every item. For example, "inv" matches "Invoice 12".
                    visibleHistory.addAll(
                        if (query.isEmpty()) allHistory
                        else allHistory.filter { it.requireNoteContent().contains(query, true) }
                    )
                    adapter.notifyDataSetChanged()
                    val folders = ArrayList<FolderEntity>()
                    folders.clear()
                    // Folders are filtered by name the same way, and a new adapter is set so the
                    // row shows only the matches.
                    folders.addAll(
                        if (query.isEmpty()) allFolders
                        else allFolders.filter { it.name.contains(query, true) }
                    )
                    binding.foldersRecycler.adapter =
                        FolderMoreAdapter(
                            requireContext(),
                            requireActivity(),
                            folders,
                            this@FragmentHome
                        )
                }
            }
        }
        homeViewModel.newText.observe(viewLifecycleOwner) { newText ->
        }
    }

    /**
     * Used as the selection-mode callback for FileExportHelper; true selects every history item in
     * the adapter and false clears them.
     */
    private fun callingAdapterFunction(isSelectionMode: Boolean) {
        adapter.setAllSelected(isSelectionMode)
    }

    /**
     * Reuses the folder-creation layout, showing the selection container and hiding the export
     * section.
     */
    private fun showRenameDialog(
        folderId: Long,
        currentName: String
    ) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.layout_folder_create)
        dialog.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                android.R.color.transparent
            )
        )
        val FOLDER_NAME_KEY = "folderName"
        val folderName =
            dialog.findViewById<TextInputLayout>(R.id.folderName)

        folderName.editText?.setText(currentName)
        val selectionContainer =
            dialog.findViewById<LinearLayout>(R.id.selection_container)
        val exportLayout =
            dialog.findViewById<LinearLayout>(R.id.exportLayout)


        selectionContainer.visibility = VISIBLE
        exportLayout.visibility = GONE
        dialog.findViewById<Button>(R.id.btSave).setOnClickListener {
            // Blank names are ignored silently, and a name equal to the current one is rejected
            // with a toast. Otherwise the update is launched and the dialog closes at once,
            // without waiting for it to finish.
            val name = folderName.editText?.text.toString().trim()
            if (name.isEmpty()) return@setOnClickListener
            if (!name.isEmpty()) {
                if (currentName == name) {
                    Toast.makeText(
                        requireContext(),
                        "New folder name can't same to old one",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            }
            lifecycleScope.launch {
                folderViewModel.update(
                    folderId,
                    FOLDER_NAME_KEY,
                    name
                )
            }
            dialog.dismiss()
        }

        dialog.findViewById<Button>(R.id.btCancel)
            .setOnClickListener { dialog.dismiss() }

        dialog.findViewById<View>(R.id.btBack)
            .setOnClickListener { dialog.dismiss() }
        // Copies the window's existing attributes and changes only the width, so the dialog spans
        // the screen while keeping its other settings.
        WindowManager.LayoutParams().apply {
            copyFrom(dialog.window?.attributes)
            width = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.attributes = this
        }

        dialog.show()
    }

    /**
     * Deletes the folder after the user confirms in a custom Material dialog.
     */
    private fun showDeleteConfirmationDialog(
        folderId: Long,
        folderName: String
    ) {
        val customView = LayoutInflater
            .from(requireContext())
            .inflate(
                R.layout.delete_confirmation_dialog,
                null
            )
        val dialog = MaterialAlertDialogBuilder(
            requireContext()
        )
            .setView(customView)
            .create()

        customView.findViewById<Button>(R.id.btDelete)
            .setOnClickListener {
                // The toast and the dismiss run straight after the delete coroutine is launched,
                // not after it completes.
                lifecycleScope.launch {
                    folderViewModel.delete(folderId)
                }
                Toast
                    .makeText(
                        requireContext(),
                        "Deleted Successfully",
                        Toast.LENGTH_SHORT
                    )
                    .show()
                dialog.dismiss()
            }

        customView.findViewById<Button>(R.id.btCancel)
            .setOnClickListener {
                dialog.dismiss()
            }

        dialog.show()
    }

    private fun showOptionsDialog(
        folderId: Long
    ) {
        // Offers save options for this folder, using the ids currently selected in the history
        // adapter.
        FileExportHelper.showSaveOptionsDialog(
            requireContext(),
            requireActivity(),
            ::callingAdapterFunction,
            baseFolderViewModel = historyViewModel,
            folderId,
            adapter.getSelectedItemsId(),
            binding.googleDriveLayout,
            binding.dropboxLayout
        )
    }


    /**
     * Bottom sheet that lists folders for saving.
     */
    fun bottomSheetFolders(
        multiple: Boolean,
        clickId: Long
    ) {
        val dialogViewBinding = BSelectToSaveFolderToImportSheetLayoutBinding.inflate(
            layoutInflater
        )
        val bottomSheetDialog = BottomSheetDialog(
            requireContext()
        )
        bottomSheetDialog.setContentView(dialogViewBinding.root)

        // This local adapter shadows the fragment's field only inside the observer. The save
        // button below still reads the selected ids from the fragment's HistoryAdapter.
        val foldersObserver = Observer<List<FolderEntity>> { folders ->
            val adapter = FoldersAdapter(
                requireContext(),
                requireActivity(),
                folders,
                null
            )
            dialogViewBinding.foldersRecycler.adapter = adapter
        }
        // Registered against the view lifecycle and removed on dismiss, so a closed sheet stops
        // receiving folder updates and repeat openings do not stack observers.
        folderViewModel.folderList.observe(viewLifecycleOwner, foldersObserver)
        bottomSheetDialog.setOnDismissListener {
            folderViewModel.folderList.removeObserver(foldersObserver)
        }
        // Save options open for clickId, and the sheet closes right after.
        dialogViewBinding.saveButton.setOnClickListener {
            FileExportHelper.showSaveOptionsDialog(
                requireContext(),
                requireActivity(),
                ::callingAdapterFunction

                , historyViewModel, clickId, adapter.getSelectedItemsId(), binding.googleDriveLayout, binding.dropboxLayout
            )

            bottomSheetDialog.dismiss()
        }
        dialogViewBinding.selectFolderLayout.setOnClickListener {
            showFolderSelectionDialog()
        }
        bottomSheetDialog.show()
    }


    /**
     * The folder list in this dialog follows folderViewModel.folderList while the dialog is open
     * and the fragment's view is alive.
     */
    private fun showFolderSelectionDialog() {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.folder_option_dialog)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The layout manager is set once, and the observer below replaces only the adapter on each
        // emission.
        val rv = dialog.findViewById<RecyclerView>(R.id.folderRecyclerView)
        rv.layoutManager =
            LinearLayoutManager(
                requireContext()
            )
        // Each emission rebuilds the adapter with no callback. The cast requires the emitted list
        // to be an ArrayList.
        val foldersObserver = Observer<List<FolderEntity>> { folders ->
            rv.adapter = FolderMoreAdapter(
                requireContext(),
                requireActivity(),
                folders as ArrayList<FolderEntity>,
                null
            )
        }
        folderViewModel.folderList.observe(viewLifecycleOwner, foldersObserver)
        // Detaching on dismiss keeps the view-scoped observer from outliving the dialog.
        dialog.setOnDismissListener {
            folderViewModel.folderList.removeObserver(foldersObserver)
        }

        dialog.show()
    }

    /**
     * Handles a finished image pick. A multi-select result arrives in clipData, and a single image
     * arrives in data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == PICK_IMAGES_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val selectedImageUris = ArrayList<Uri>()

            if (data.clipData != null) {
                val count = data.clipData!!.itemCount
                // Null URIs are skipped and do not count toward the limit. Picking 7 images keeps
                // the first 5 non-null URIs.
                for (i in 0 until count) {
                    val imageUri = data.clipData!!.getItemAt(i).uri
                    if (imageUri != null) {
                        selectedImageUris.add(imageUri)
                        if (selectedImageUris.size == 5) break
                    }
                }
            } else {
                val imageUri = data.data
                if (imageUri != null) {
                    selectedImageUris.add(imageUri)
                }
            }

            val bitmaps = ArrayList<Bitmap>()
            for (uri in selectedImageUris) {
                try {
                    // use closes the stream even if decoding throws. A null stream or undecodable
                    // content gives a null bitmap, which is skipped, and a missing file is logged
                    // and skipped.
                    val bitmap = requireContext().contentResolver.openInputStream(uri)?.use { inputStream ->
                        BitmapFactory.decodeStream(inputStream)
                    }
                    if (bitmap != null) {
                        bitmaps.add(bitmap)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

            }
            // Nothing is opened unless at least one image decoded. The intent carries no extras,
            // because the bitmaps are left in DataHolder.bitmapArrayList.
            if (!bitmaps.isEmpty()) {
                DataHolder.bitmapArrayList = bitmaps
                val intent = Intent(
                    requireContext(),
                    PreviewAndCropActivity::class.java
                )
                startActivity(intent)
            }
        }
    }

    /**
     * An anonymous TypeToken subclass keeps the generic List<Long?> type at runtime despite
     * erasure, so Gson knows the element type in parseIdList.
     */
    private class LongListTypeToken : TypeToken<List<Long?>?>() {
    }
}
