/*
 * Shows the home screen's history and folder lists and is the entry point for starting a scan from
 * gallery, camera or image URL. Two activity-scoped view models feed it: history items with no
 * folder go into a sorted list the history adapter displays, and folders go into a two-column grid
 * whose more-button calls back into this fragment. Picked or downloaded bitmaps are stored in
 * DataHolder.bitmapArrayList before PreviewAndCropActivity starts. For users not on the basic
 * plan, the stored scan count gates each entry point, and the banner starts a RevenueCat purchase.
 * The folder menu can rename, delete or share a folder, and sharing writes each member item's text
 * to a file and hands all of them to one share chooser.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PremiumActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SplashActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.FoldersAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.HistoryAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.FolderMoreButtonCB
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.HistorySelectionCB
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.CustomProgressDialog
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ReusableMethodsClass
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.FoldersDB.FolderViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryEntity
import et.image.text.converter.doc.ocr.scanner.pdf.database.HistoryDBNew.NewHistoryViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.FragmentDataNotEmptyBinding

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements FolderMoreButtonCB so that FoldersAdapter, which is given this fragment in fetchData,
 * can open the folder menu here.
 */
class DataFragmentNotEmpty : Fragment(), FolderMoreButtonCB {
    lateinit var binding: FragmentDataNotEmptyBinding
    /**
     * Copied from the "scans_count" preference once in onCreateView. The click listeners compare
     * it to 5, so it does not change while this view exists.
     */
    var scansLeft = 0

    /**
     * Only results carrying this code are handled in onActivityResult.
     */
    private val REQUEST_CODE_PICK_IMAGE = 1001
    val newHistoryViewModel: NewHistoryViewModel by activityViewModels()
    val folderViewModel: FolderViewModel by activityViewModels()

    /**
     * Both helpers are lazy because they need requireContext(), which is only available once the
     * fragment is attached. They are first used in onCreateView.
     */
    val billingModel by lazy { BillingModel(requireContext()) }
    val sharedPrefUtils by lazy { SharedPrefUtils(requireContext()) }

    /**
     * Holds history items that belong to no folder, sorted. It is the source that filterItems
     * searches.
     */
    private val itemList: MutableList<NewHistoryEntity> = mutableListOf()
    /**
     * This same list object is given to HistoryAdapter. It is always cleared and refilled in
     * place, never replaced, so the adapter keeps seeing it, and every refill ends with
     * notifyDataSetChanged.
     */
    private val filteredList: MutableList<NewHistoryEntity> = mutableListOf()
    private lateinit var adapter: HistoryAdapter

    internal val listTextFiles: MutableList<File> = mutableListOf()
    /**
     * These lists hold the files gathered for sharing and the ids of their history items. Both
     * lists are cleared when a new share action starts.
     */
    internal val alreadyExisted: MutableList<Long> = mutableListOf()


    private val progressDialog by lazy {
        CustomProgressDialog(requireContext())
    }

    /**
     * Reuses the add-folder dialog layout with a changed title and the current name filled in.
     * Saving upserts a FolderEntity with the same uid, so the existing row is replaced rather than
     * a new one created.
     */
    private fun dialogRenameFolders(uid: Long, folderName: String) {
        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.CustomDialogTransparent)
            .setView(R.layout.dialog_add_folder)
            .show()

        val btnAdd = dialog.findViewById<TextView>(R.id.btnAdd)
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val textTitle = dialog.findViewById<TextView>(R.id.textTitle)
        val edtFolderName = dialog.findViewById<EditText>(R.id.edtFolderName)

        textTitle!!.text = getString(R.string.update_folder)
        edtFolderName!!.setText(folderName)

        btnAdd!!.setOnClickListener {
            val name = edtFolderName.text.toString()
            if (name.isNotEmpty()) {
                // The write runs on an IO coroutine and the dialog closes without waiting for it.
                // The folder observer in fetchData redraws the grid when the data changes.
                CoroutineScope(Dispatchers.IO).launch {
                    folderViewModel.upsertData(
                        FolderEntity(
                            uid,
                            name
                        )
                    )
                }
                dialog.dismiss()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.field_cant_empty),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        btnCancel!!.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * Reuses the add-folder layout to ask for an image URL. Only an empty field is rejected here,
     * and any other text is passed on to the download.
     */
    private fun dialogUrlImage() {
        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.CustomDialogTransparent)
            .setView(R.layout.dialog_add_folder)
            .show()

        val btnAdd = dialog.findViewById<TextView>(R.id.btnAdd)
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val textTitle = dialog.findViewById<TextView>(R.id.textTitle)
        val edtFolderName = dialog.findViewById<EditText>(R.id.edtFolderName)
        val imgFolder = dialog.findViewById<ImageView>(R.id.imgFolder)

        imgFolder!!.setImageResource(R.drawable.ic_url_popup)
        textTitle!!.text = getString(R.string.add_image_url)
        edtFolderName!!.hint = "https://abc.com/"

        btnAdd!!.setOnClickListener {
            val name = edtFolderName.text.toString()
            if (name.isNotEmpty()) {
                // The download runs on an IO coroutine while the progress dialog starts on the
                // main thread. getBitmapFromUrl stops that dialog in each of its outcomes.
                CoroutineScope(Dispatchers.IO).launch {
                    getBitmapFromUrl(name)
                }

                progressDialog.start(getString(R.string.downloading_image))
                dialog.dismiss()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.field_cant_empty),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        btnCancel!!.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * Asks for confirmation, then deletes the folder with this uid on an IO coroutine. The grid
     * updates through the folder observer.
     */
    private fun dialogWarning(uid: Long) {
        val dialog =
            MaterialAlertDialogBuilder(requireContext(), R.style.CustomDialogTransparent).setView(
                R.layout.dialog_delete_warning
            ).show()

        val btnYes = dialog.findViewById<TextView>(R.id.btnYes)
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val textDesc = dialog.findViewById<TextView>(R.id.textDesc)
        val textTitle = dialog.findViewById<TextView>(R.id.textTitle)

        btnYes!!.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                folderViewModel.deleteDataByID(uid)
            }
            dialog.dismiss()
        }

        btnCancel!!.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again when a new view is created.
     */
    private fun fetchData() {
        newHistoryViewModel.userMutableLiveData.observe(viewLifecycleOwner) {
            itemList.clear()
            for (item in it) {
                // Items whose folderUID is null or empty count as unfiled and stay on the home
                // list. Filed items are left for the folder share path.
                if (item.folderUID == null || item.folderUID == "") {
                    itemList.add(item)
                }
            }

            // Sorted by isPinned descending, then by id descending. For example, unpinned ids 3
            // and 7 and pinned id 5 end up in the order 5, 7, 3.
            itemList.sortWith(compareByDescending<NewHistoryEntity> { it.isPinned }
                .thenByDescending { it.id })
            filteredList.clear()
            filteredList.addAll(itemList)
            // Any search text is lost here, because each emission resets filteredList to the full
            // item list.
            adapter.notifyDataSetChanged()
        }

        // An empty folder list hides the grid. Any other emission builds a new layout manager and
        // a new FoldersAdapter over the delivered list, with this fragment as the more-button
        // callback.
        folderViewModel.userMutableLiveData.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                binding.rclFolders.visibility = View.GONE
            } else {
                binding.rclFolders.visibility = View.VISIBLE
                binding.rclFolders.layoutManager = GridLayoutManager(requireContext(), 2)
                binding.rclFolders.adapter = FoldersAdapter(requireContext(), requireActivity(), it, this)
            }
        }

    }

    /**
     * Performs the download through ReusableMethodsClass.downloadBitmap on the calling thread,
     * which is why dialogUrlImage calls it from Dispatchers.IO. Each result hops to the main
     * thread before touching the UI.
     */
    internal fun getBitmapFromUrl(imageUrl: String) {
        try {
            val bitmap = ReusableMethodsClass.downloadBitmap(imageUrl)

            if (bitmap != null) {
                CoroutineScope(Dispatchers.Main).launch {
                    progressDialog.stop()
                    // The progress dialog is stopped before this check, so it is closed even if
                    // the fragment was detached during the download. Only the navigation or toast
                    // is skipped.
                    if (!isAdded) return@launch
                    // DataHolder carries the bitmap list to PreviewAndCropActivity in place of
                    // intent extras.
                    DataHolder.bitmapArrayList = mutableListOf(bitmap)
                    startActivity(Intent(requireContext(), PreviewAndCropActivity::class.java))
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    progressDialog.stop()
                    if (!isAdded) return@launch
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.invalid_url),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()

            CoroutineScope(Dispatchers.Main).launch {
                progressDialog.stop()
                if (!isAdded) return@launch
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.invalid_url),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

        }
    }

    /**
     * Decodes each URI through the content resolver. A URI that cannot be opened or decoded is
     * skipped, so three picks with one unreadable file yield two bitmaps.
     */
    private fun handleImageUris(uriList: List<Uri>) {
        val bitmapList = mutableListOf<Bitmap>()

        for (uri in uriList) {
            try {
                val inputStream: InputStream? =
                    requireContext().contentResolver.openInputStream(uri)
                val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }

                if (bitmap != null) {
                    bitmapList.add(bitmap)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }

        // If no bitmap could be decoded, nothing opens and no message is shown.
        if (bitmapList.isNotEmpty()) {
            DataHolder.bitmapArrayList = bitmapList
            startActivity(Intent(requireContext(), PreviewAndCropActivity::class.java))
        }
    }


    /**
     * EXTRA_ALLOW_MULTIPLE lets pickers return several items through clipData. onActivityResult
     * caps the result at 5.
     */
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true) // Enable multiple selection
        }
        startActivityForResult(
            Intent.createChooser(intent, "Select up to 5 images"),
            REQUEST_CODE_PICK_IMAGE
        )
    }

    /**
     * Basic-plan users always go through. For other users, scansLeft below 5 lets the action run
     * and 5 or more shows the limit dialog. For example, a count of 4 opens the gallery, while 5
     * opens dialogLimitScans.
     */
    private fun premiumListeners() {

        binding.layoutPhotosPremium.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                openGallery()
            } else {
                if (scansLeft < 5) {
                    openGallery()
                } else {
                    dialogLimitScans()
                }
            }
        }

        binding.layoutCameraPremium.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                val intent = Intent(requireContext(), CameraActivity::class.java)
                intent.putExtra("is_from_tools", false)
                intent.putExtra("tool_num", 1)
                startActivity(intent)
            } else {
                if (scansLeft < 5) {
                    val intent = Intent(requireContext(), CameraActivity::class.java)
                    intent.putExtra("is_from_tools", false)
                    intent.putExtra("tool_num", 1)
                    startActivity(intent)
                } else {
                    dialogLimitScans()
                }
            }
        }

        binding.btnMorePremium.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                binding.btnMorePremium.setImageResource(R.drawable.ic_close)
                showPopupPremium(it)
            } else {
                if (scansLeft < 5) {
                    binding.btnMorePremium.setImageResource(R.drawable.ic_close)
                    showPopupPremium(it)
                } else {
                    dialogLimitScans()
                }
            }
            // The tint is applied after both branches, including when the limit dialog was shown
            // instead of the popup.
            binding.btnMorePremium.imageTintList =
                ColorStateList.valueOf(resources.getColor(R.color.black))
        }

        binding.btnCameraNonPremium.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                binding.btnCameraNonPremium.setImageResource(R.drawable.ic_close)
                showPopupNonPremium(it)
            } else {
                if (scansLeft < 5) {
                    binding.btnCameraNonPremium.setImageResource(R.drawable.ic_close)
                    showPopupNonPremium(it)
                } else {
                    dialogLimitScans()
                }
            }
            binding.btnCameraNonPremium.imageTintList =
                ColorStateList.valueOf(resources.getColor(R.color.stayWhite))
        }

    }

    /**
     * Runs only when SplashActivity.splashOffering is non-null and its current offering has a
     * package list. The package is taken from that list by index and bought through
     * Purchases.sharedInstance.
     */
    private fun purchasingFunc() {
        val offeringSplash = SplashActivity.splashOffering

        if (offeringSplash != null) {
            offeringSplash.current?.availablePackages?.get(9)?.let { monthlyPackage ->
                Purchases.sharedInstance.purchasePackage(
                    requireActivity(),
                    monthlyPackage,
                    object :
                        PurchaseCallback {
                        override fun onCompleted(
                            storeTransaction: StoreTransaction,
                            customerInfo: CustomerInfo
                        ) {
                            // On success the plan flag is saved and MainActivity restarts while
                            // this activity finishes, so onCreateView runs again and picks the
                            // basic-plan layout.
                            billingModel.setBasicPlan(true)
                            val intent = Intent(requireContext(), MainActivity::class.java)
                            startActivity(intent)
                            requireActivity().finish()
                        }

                        // RevenueCat also calls onError when the user cancels, so a cancelled
                        // purchase clears the flag and opens PremiumActivity as well.
                        override fun onError(error: PurchasesError, userCancelled: Boolean) {
                            billingModel.setBasicPlan(false)
                            startActivity(Intent(requireContext(), PremiumActivity::class.java))
                        }
                    })
            }
        }
    }

    /**
     * Builds the folder options popup for one folder. Rename and delete open their dialogs, and
     * share gathers the folder's items into text files.
     */
    private fun showPopupMenu(anchorView: View, uid: Long, folderName: String) {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_folders, null)

        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(null)

        val textRenam = popupView.findViewById<TextView>(R.id.textRenam)
        val textShare = popupView.findViewById<TextView>(R.id.textShare)
        val textDelete = popupView.findViewById<TextView>(R.id.textDelete)

        textRenam.setOnClickListener {
            dialogRenameFolders(uid, folderName)
            popupWindow.dismiss()
        }

        textShare.setOnClickListener {

            // The observer is registered with the fragment as owner and removes itself on its
            // first delivery, so each click shares the folder's files once.
            listTextFiles.clear()
            alreadyExisted.clear()
            // This removes only observers owned by the fragment itself. The fetchData observers
            // are owned by viewLifecycleOwner, so they stay attached while a previous, unfinished
            // share observer is cleared.
            newHistoryViewModel.userMutableLiveData.removeObservers(this)
            newHistoryViewModel.userMutableLiveData.observe(this) {
                newHistoryViewModel.userMutableLiveData.removeObservers(this@DataFragmentNotEmpty)
                it?.let {
                    for (item in it) {
                        if (item.folderUID != null && item.folderUID != "") {
                            println("DATA:::" + item.folderUID)
                            // folderUID holds a JSON array of folder ids. For example, "[3,8]"
                            // becomes [3, 8], so the item is shared from folder 8. Malformed text
                            // gives an empty list and the item is skipped.
                            val listIDs = stringToLongList(item.folderUID)
                            // alreadyExisted keeps an item's file from being added twice within
                            // one share action.
                            if (listIDs.contains(uid) && !alreadyExisted.contains(item.id)) {
                                // The file is named after fileNameSaved in filesDir, so an item
                                // sharing a name with an earlier one overwrites that file.
                                val file =
                                    createTextFile(item.fileNameSaved, item.responseText)
                                listTextFiles.add(file!!)
                                alreadyExisted.add(item.id)
                            }
                        }
                    }
                    // This check ensures shareTextFiles never receives an empty list. A folder
                    // with no matching items shares nothing and shows no message.
                    if (listTextFiles.isNotEmpty()) {
                        shareTextFiles(listTextFiles)
                    }
                }
            }

            popupWindow.dismiss()
        }

        textDelete.setOnClickListener {
            dialogWarning(uid)
            popupWindow.dismiss()
        }

        popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.START)
    }

    /**
     * The popup opened by the floating camera button for users not on the basic plan. It offers
     * the same entry points as the premium row plus photos and camera.
     */
    private fun showPopupNonPremium(anchorView: View) {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_options_non_premium, null)

        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Set a transparent background drawable

        // Dismissing the popup by any route puts back the camera icon that the button listener
        // replaced with the close icon.
        popupWindow.setOnDismissListener {
            binding.btnCameraNonPremium.setImageResource(R.drawable.ic_camera)
            binding.btnCameraNonPremium.imageTintList =
                ColorStateList.valueOf(resources.getColor(R.color.stayWhite))
        }

        val layoutDrive = popupView.findViewById<LinearLayout>(R.id.layoutDrive)
        val layoutDropBox = popupView.findViewById<LinearLayout>(R.id.layoutDropBox)
        val layoutURL = popupView.findViewById<LinearLayout>(R.id.layoutURL)
        val layoutPhotos = popupView.findViewById<LinearLayout>(R.id.layoutPhotos)
        val layoutCamera = popupView.findViewById<LinearLayout>(R.id.layoutCamera)

        // The Drive and DropBox entries start the same system content picker as Photos.
        layoutDrive.setOnClickListener {
            openGallery()
            popupWindow.dismiss()
        }

        layoutDropBox.setOnClickListener {
            openGallery()
            popupWindow.dismiss()
        }

        layoutURL.setOnClickListener {
            dialogUrlImage()
            popupWindow.dismiss()
        }

        layoutPhotos.setOnClickListener {
            openGallery()
            popupWindow.dismiss()
        }

        layoutCamera.setOnClickListener {
            popupWindow.dismiss()
            val intent = Intent(requireContext(), CameraActivity::class.java)
            intent.putExtra("is_from_tools", false)
            intent.putExtra("tool_num", 1)
            startActivity(intent)
        }

        // Measure the popupView to get its width and height
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Screen coordinates are needed because showAtLocation places the popup in screen space
        // rather than relative to the anchor.
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val anchorRect = Rect(
            location[0], location[1],
            location[0] + anchorView.width, location[1] + anchorView.height
        )

        // Position the popupWindow above the anchorView, aligned to its right edge
        val x = anchorRect.right - popupView.measuredWidth
        val y = anchorRect.top - popupView.measuredHeight

        // The popup's bottom-right corner meets the anchor's top-right. For example, with an
        // anchor at (900, 1800) of width 150 and a 400×500 popup, x = 1050 − 400 = 650 and y =
        // 1800 − 500 = 1300.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }

    /**
     * The options popup for basic-plan users, holding the entry points that are not in the visible
     * premium row. It restores the options icon when dismissed.
     */
    private fun showPopupPremium(anchorView: View) {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_options_premium, null)

        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // Set a transparent background drawable
        println("Clicked:::")
        val layoutDrive = popupView.findViewById<LinearLayout>(R.id.layoutDrivePremium)
        val layoutDropBox = popupView.findViewById<LinearLayout>(R.id.layoutDropBoxPremium)
        val layoutURL = popupView.findViewById<LinearLayout>(R.id.layoutURLPremium)

        layoutDrive.setOnClickListener {
            openGallery()
            popupWindow.dismiss()
        }

        layoutDropBox.setOnClickListener {
            openGallery()
            popupWindow.dismiss()
        }

        layoutURL.setOnClickListener {
            dialogUrlImage()
            popupWindow.dismiss()
        }

        popupWindow.setOnDismissListener {
            binding.btnMorePremium.setImageResource(R.drawable.ic_options)
        }

        // Measure the popupView to get its width and height
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Position the popupWindow above the anchorView
        val x = 0

        // showAsDropDown places the popup below the anchor, so the offset lifts it by the anchor's
        // height plus its own. For example, an anchor of 120 and a popup of 360 give y = −480,
        // which makes the popup end at the anchor's top.
        val y = -anchorView.height - popupView.measuredHeight

        popupWindow.showAsDropDown(anchorView, x, y, Gravity.NO_GRAVITY)
    }

    /**
     * Handles only successful results from openGallery's picker. A cancelled pick or another
     * request code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            val clipData = data?.clipData
            val selectedImages = mutableListOf<Uri>()

            // Retrieve up to 5 image URIs from the ClipData
            if (clipData != null) {
                val count = clipData.itemCount
                for (i in 0 until count) {
                    val uri = clipData.getItemAt(i).uri
                    if (uri != null) {
                        selectedImages.add(uri)
                        // The 5-image cap counts only non-null URIs. For example, with 7 items
                        // picked, the first 5 that have a URI are kept and the rest are dropped.
                        if (selectedImages.size == 5) break
                    }
                }
            } else {
                // Handle single selection
                val uri = data?.data
                uri?.let { selectedImages.add(it) }
            }

            // If neither clipData nor data carried a URI, the list is empty and handleImageUris
            // does nothing.
            handleImageUris(selectedImages)
        }
    }

    /**
     * The adapter is created before fetchData because the history observer calls
     * adapter.notifyDataSetChanged, and the lateinit adapter would throw if that ran first.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDataNotEmptyBinding.inflate(layoutInflater, container, false)


        // This older home has no selection bar or row menu, so both callbacks do nothing.
        adapter = HistoryAdapter(
            requireContext(),
            requireActivity(),
            filteredList,
            object : HistorySelectionCB { override fun selectedHistoryCB(list: List<Long>) {} },
            { _, _ -> },
            false
        )
        binding.rclHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.rclHistory.adapter = adapter
        // The stored count is read here only. A change to the preference while this view exists is
        // not seen by the gates in premiumListeners.
        scansLeft = sharedPrefUtils.getInt("scans_count", 0)

        fetchData()
        premiumListeners()



        // Basic-plan users get the premium feature row with no banner or floating camera button,
        // and everyone else gets the reverse. This is decided once per view creation.
        if (billingModel.isBasicPlan()) {
            binding.layoutBanner.bannerLayout.visibility = View.GONE
            binding.btnCameraNonPremium.visibility = View.GONE
            binding.layoutFeaturesPremium.visibility = View.VISIBLE
        } else {
            binding.layoutBanner.bannerLayout.visibility = View.VISIBLE
            binding.btnCameraNonPremium.visibility = View.VISIBLE
            binding.layoutFeaturesPremium.visibility = View.GONE
        }

        binding.layoutBanner.bannerLayout.setOnClickListener {
            purchasingFunc()
        }

        return binding.root
    }


    // Function to create a text file and return the file object
    fun createTextFile(fileName: String, content: String): File? {
        // Ensures a .txt extension without doubling it, so "notes" becomes "notes.txt" and "a.txt"
        // stays as it is.
        val correctFileName = if (fileName.endsWith(".txt")) fileName else "$fileName.txt"

        // Create the file in the app's internal storage
        val file = File(requireContext().filesDir, correctFileName)

        try {
            // FileOutputStream truncates an existing file of the same name. Kotlin's toByteArray
            // encodes the text as UTF-8.
            FileOutputStream(file).use { outputStream ->
                outputStream.write(content.toByteArray()) // Write content to the file
            }
            return file // Return the created file
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null // Return null if there was an error
    }

    /**
     * Wraps every file in a FileProvider URI and sends them together through ACTION_SEND_MULTIPLE.
     * The list must not be empty, because uris[0] is read below.
     */
    fun shareTextFiles(files: List<File>) {
        val uris = ArrayList<Uri>()

        // Convert file paths to URIs using FileProvider
        for (file in files) {
            // getUriForFile throws IllegalArgumentException unless a FileProvider with this
            // authority is declared and its paths cover filesDir.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.provider",
                file
            )
            uris.add(uri)
        }

        // Create an intent to share multiple files
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.type = "text/plain" // Set the MIME type
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing text files")
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

        // Grant read permission on the first URI to the app's own package
        requireContext().grantUriPermission(
            requireContext().packageName,
            uris[0],
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        // Start the activity for sharing
        startActivity(Intent.createChooser(shareIntent, "Share files via"))
    }

    // Parses a JSON array string into a list of Longs
    fun stringToLongList(value: String?): List<Long> {
        // Parses text such as "[1,2]" into [1, 2]. A JsonSyntaxException is caught and turned into
        // an empty list, so callers can call contains without further checks.
        val gson = Gson()
        return try {
            // Convert the string to a list of Longs using Gson
            val type = object : TypeToken<List<Long>>() {}.type
            gson.fromJson(value, type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            // If it is not a valid list string, return an empty list
            mutableListOf<Long>()
        }
    }

    fun dialogLimitScans() {
        val dialog = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.CustomDialogTransparent
        ).setView(R.layout.dialog_limit_scans).show()

        // The count is read fresh from preferences for display, so "5/5" appears when five scans
        // are stored.
        val i = sharedPrefUtils.getInt("scans_count", 0)

        val imgClose = dialog.findViewById<ImageView>(R.id.imgClose)
        val btnBuy = dialog.findViewById<TextView>(R.id.btnBuy)
        val textTotalScan = dialog.findViewById<TextView>(R.id.textTotalScan)

        textTotalScan!!.text = "$i/5"

        imgClose!!.setOnClickListener {
            dialog.dismiss()
        }
        btnBuy!!.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(requireContext(), PremiumActivity::class.java))
        }
    }

    /**
     * Rebuilds filteredList from itemList, so the search covers only unfiled items. An empty query
     * restores the full list.
     */
    fun filterItems(query: String) {
        // Clear previous filtered list
        filteredList.clear()

        // If the query is empty, show all items
        if (query.isEmpty()) {
            filteredList.addAll(itemList)
        } else {
            // Filter items based on the query
            val newFilteredList = itemList.filter { item ->
                // Check if query is present in fileNameSaved
                item.matchesQuery(query)
            }
            filteredList.addAll(newFilteredList)
        }

        adapter.notifyDataSetChanged()
    }


    /**
     * Called by FoldersAdapter with the tapped view as the popup anchor and the folder's uid and
     * name.
     */
    override fun folderMoreButtonCB(uid: Long, view: View, folderName: String) {
        showPopupMenu(view, uid, folderName)
    }

    // Extension function to check if the entity matches the query
    fun NewHistoryEntity.matchesQuery(query: String): Boolean {
        // Case-insensitive substring match on the saved file name, so "inv" matches "Invoice_01".
        // Being a member extension, it can be called only inside this fragment.
        return this.fileNameSaved.contains(query, ignoreCase = true)
    }

}
