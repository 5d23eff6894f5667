/*
 * Home screen fragment that brings images into the scan flow from the camera, the system picker or
 * a typed URL. Each image path stores decoded bitmaps in DataHolder.bitmapArrayList and then
 * starts PreviewAndCropActivity, so that screen reads whatever this fragment left there. When
 * billingModel.isBasicPlan() is false, the camera and picker are gated by scansLeft, which is read
 * from the "scans_count" preference when the view is created; at 5 or more, the limit dialog opens
 * instead. URL downloads run on an IO coroutine and return to Main to stop the progress dialog,
 * check isAdded, and then navigate or show a toast. The banner starts a RevenueCat purchase from
 * the offering cached in SplashActivity.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PremiumActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SplashActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.CustomProgressDialog
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ReusableMethodsClass
import et.image.text.converter.doc.ocr.scanner.pdf.MainActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.FragmentHomeEmptyBinding

import java.io.FileNotFoundException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentHomeEmpty : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeEmptyBinding
    /**
     * These lazy helpers call requireContext on first access, so that access must happen while the
     * fragment is attached or it throws IllegalStateException.
     */
    private val progressDialog by lazy { CustomProgressDialog(requireContext()) }
    val billingModel by lazy { BillingModel(requireContext()) }
    val sharedPrefUtils by lazy { SharedPrefUtils(requireContext()) }
    /**
     * Matched in onActivityResult to tell the image picker's result apart from other results.
     */
    private val REQUEST_CODE_PICK_IMAGE = 1001
    /**
     * Compared against 5 by the camera and picker gates; it is set only in onCreateView, so a new
     * view picks up the stored count.
     */
    var scansLeft = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentHomeEmptyBinding.inflate(inflater, container, false)

        // A true basic-plan flag hides the upgrade banner, since the purchase it offers sets that
        // flag.
        if (billingModel.isBasicPlan())
        {
            binding.layoutBanner.bannerLayout.isVisible = false
        }
        // Falls back to 0 when the key was never written, which leaves the gates open.
        scansLeft=sharedPrefUtils.getInt("scans_count",0)

        // With the flag false, a scansLeft of 4 opens the camera and a scansLeft of 5 shows the
        // limit dialog; tool_num 1 and is_from_tools false go to CameraActivity as extras.
        binding.layoutCamera.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                val intent = Intent(requireContext(), CameraActivity::class.java).apply {
                    putExtra("is_from_tools", false)
                    putExtra("tool_num", 1)
                }
                startActivity(intent)
            }
            else{
                if (scansLeft < 5){
                    val intent = Intent(requireContext(), CameraActivity::class.java).apply {
                        putExtra("is_from_tools", false)
                        putExtra("tool_num", 1)
                    }
                    startActivity(intent)
                }
                else{
                    dialogLimitScans()
                    }
            }

        }

        // Photos, Drive and Dropbox all open the same system content picker through openGallery.
        binding.layoutPhotos.setOnClickListener {
            openGallery()
        }

        binding.layoutDrive.setOnClickListener {
            openGallery()
        }

        binding.layoutDropBox.setOnClickListener {
            openGallery()
        }

        binding.layoutUrl.setOnClickListener {
            dialogUrlImage()
        }

        binding.layoutBanner.bannerLayout.setOnClickListener {
            purchasingFunc()
        }

        return binding.root
    }

    /**
     * Reuses the add-folder dialog layout, changing its icon, title and hint so it asks for an
     * image URL.
     */
    private fun dialogUrlImage() {


        val dialog =
            MaterialAlertDialogBuilder(requireContext(), R.style.CustomDialogTransparent)
                .setView(R.layout.dialog_add_folder)
                .show()

        // AlertDialog.findViewById only finds views once the dialog is shown, which is why show()
        // is called above; the non-null assertions require the layout to contain each id.
        val btnAdd = dialog.findViewById<TextView>(R.id.btnAdd)!!
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)!!
        val textTitle = dialog.findViewById<TextView>(R.id.textTitle)!!
        val edtFolderName = dialog.findViewById<EditText>(R.id.edtFolderName)!!
        val imgFolder = dialog.findViewById<ImageView>(R.id.imgFolder)!!
        imgFolder.setImageResource(R.drawable.ic_url_popup)
        textTitle.text = resources.getString(R.string.add_image_url)
        edtFolderName.hint = "https://abc.com/"
        btnAdd.setOnClickListener {
            val imageUrl = edtFolderName.text.toString()
            if (imageUrl.isNotEmpty()) {
                // The download starts on an IO coroutine that is not tied to the fragment's
                // lifecycle, so it keeps running after the dialog closes or the fragment detaches.
                CoroutineScope(Dispatchers.IO).launch { getBitmapFromUrl(imageUrl)
                }
                progressDialog.start("Downloading Image...")
                dialog.dismiss()
            } else {
                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.field_cant_empty),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Blocks its calling thread during the download; the only caller runs it on Dispatchers.IO,
     * and every UI action inside moves to Dispatchers.Main.
     */
    fun getBitmapFromUrl(imageUrl: String) {
        try {
            // Input without a protocol and a non-HTTP scheme both throw, and land in the catch
            // that shows the invalid-URL toast. The bitmap is null when the response body is not
            // a decodable image.
            val myBitmap: Bitmap? = ReusableMethodsClass.downloadBitmap(imageUrl)
            if (myBitmap != null) {

                CoroutineScope(Dispatchers.Main).launch {
                    progressDialog.stop()
                    // The progress dialog is stopped before this check, so it closes even when the
                    // fragment has been detached in the meantime and the navigation is skipped.
                    if (!isAdded) return@launch

                    // Wraps the single downloaded image in a list, which replaces anything a
                    // previous gallery pick left in DataHolder.
                    val bitmapList = mutableListOf<Bitmap>(myBitmap)

                    DataHolder.bitmapArrayList = bitmapList

                    startActivity(
                        Intent(
                            requireContext(),
                            PreviewAndCropActivity::class.java
                        )
                    )
                }

            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    progressDialog.stop()
                    if (!isAdded) return@launch
                    Toast.makeText(
                        requireContext(),
                        requireContext().resources.getString(R.string.invalid_url),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            // Any exception during download or decoding ends here and gets the same invalid-URL
            // toast as a null bitmap.
            e.printStackTrace()
            CoroutineScope(Dispatchers.Main).launch {
                progressDialog.stop()
                if (!isAdded) return@launch
                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.invalid_url),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Decodes each URI in order and skips any that yield no bitmap. Only FileNotFoundException is
     * caught here, so other exceptions thrown while reading propagate to the caller.
     */
    private fun handleImageUris(uriList: List<Uri>) {
        val bitmapList = mutableListOf<Bitmap>()

        uriList.forEach { uri ->
            try {
                // openInputStream can return null, and use closes the stream after decoding;
                // either a null stream or undecodable data gives a null bitmap.
                val bitmap = requireContext().contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it)
                }
                bitmap?.let { bitmapList.add(it) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }

        // When no URI decodes, including the case of an empty list, nothing is stored, nothing is
        // started and no message is shown.
        if (bitmapList.isNotEmpty()) {
            DataHolder.bitmapArrayList = bitmapList

            val intent = Intent(requireContext(), PreviewAndCropActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The chooser title mentions five images, but the picker itself does not enforce that;
     * onActivityResult cuts the selection down to five.
     */
    private fun openGallery() {
        if (billingModel.isBasicPlan()) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            startActivityForResult(
                Intent.createChooser(intent, "Select up to 5 images"),
                REQUEST_CODE_PICK_IMAGE
            )
        }
        else{
            if (scansLeft < 5){
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                startActivityForResult(
                    Intent.createChooser(intent, "Select up to 5 images"),
                    REQUEST_CODE_PICK_IMAGE
                )
            }
            else{
                dialogLimitScans()
            }
        }
    }

    /**
     * Does nothing when the splash offering or the chosen package is null, so tapping the banner
     * then gives no feedback.
     */
    private fun purchasingFunc() {
        if (SplashActivity.splashOffering != null){
            // Takes the package at index 9 of the current offering's availablePackages; a null
            // current offering or package list makes this null.
            val lifeTimeOffering= SplashActivity.splashOffering!!.current?.availablePackages?.get(9)
            if (lifeTimeOffering!=null){
                Purchases.sharedInstance.purchasePackage(
                    requireActivity(),
                    lifeTimeOffering,
                    object : PurchaseCallback {
                        override fun onCompleted(storeTransaction : StoreTransaction, customerInfo : CustomerInfo) {
                            // After a completed purchase, MainActivity restarts with the task
                            // cleared, so every screen is rebuilt under the basic plan and this
                            // banner is hidden.
                            billingModel.setBasicPlan(true)
                            val intent= Intent(requireContext(), MainActivity::class.java)
                            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            requireActivity().finish()

                        }

                        // Every error, user cancellation included, clears the basic-plan flag and
                        // opens PremiumActivity.
                        override fun onError(error : PurchasesError, userCancelled : Boolean) {
                            billingModel.setBasicPlan(false)
                            startActivity(
                                Intent(
                                    requireContext(),
                                    PremiumActivity::class.java
                                )
                            )

                        }
                    }
                )

            }
        }
    }

    fun dialogLimitScans(){
        var limitrefreshdialog =
            MaterialAlertDialogBuilder(requireContext(), R.style.CustomDialogTransparent)
                .setView(R.layout.dialog_limit_scans)
                .show()
        // Reads the count fresh from preferences instead of using scansLeft, so the label shows
        // the stored value, for example "5/5".
        val scans=sharedPrefUtils.getInt("scans_count",0)
        val imgClose = limitrefreshdialog.findViewById<ImageView>(R.id.imgClose)!!
        val btnBuy = limitrefreshdialog.findViewById<TextView>(R.id.btnBuy)!!
        val tvtotlel = limitrefreshdialog.findViewById<TextView>(R.id.textTotalScan)!!
        tvtotlel.text="$scans/5"
        imgClose.setOnClickListener {
            limitrefreshdialog.dismiss()
        }
        btnBuy.setOnClickListener {
            limitrefreshdialog.dismiss()
            val intent= Intent(requireContext(),PremiumActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Gathers the picked URIs and hands them to handleImageUris, which ignores an empty list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            val uriList = mutableListOf<Uri>()

            // A multi-select result arrives in clipData, and a single pick arrives in data only
            // when clipData is null; picking 7 images keeps the first 5 non-null URIs.
            data?.let { intent ->
                intent.clipData?.let { clipData ->
                    // Collect non-null picks, stopping once five are gathered
                    for (i in 0 until clipData.itemCount) {
                        val uri = clipData.getItemAt(i).uri
                        if (uri != null) {
                            uriList.add(uri)
                            if (uriList.size == 5) break
                        }
                    }
                } ?: run {
                    intent.data?.let { uri ->
                        uriList.add(uri)
                    }
                }
            }

            handleImageUris(uriList)
        }
    }
}
