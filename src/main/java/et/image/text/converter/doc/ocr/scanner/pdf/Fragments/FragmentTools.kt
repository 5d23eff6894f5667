/*
 * Shows a grid of tools and sends each tap to the camera, summary, premium or preview-and-crop
 * screen. When the view is created, each tile gets a forward or pro icon based on
 * billingModel.isBasicPlan() and the DataHolder counters, and each click listener checks the same
 * conditions before launching anything. A picked PDF or a downloaded URL image is turned into
 * bitmaps and stored in DataHolder.bitmapArrayList just before PreviewAndCropActivity starts, so
 * that screen gets its images from shared static state, not from the intent. The lazy helpers call
 * requireContext(), so the first access to them must come after the fragment is attached.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PremiumActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.PreviewAndCropActivity
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ReusableMethodsClass
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.BillingModel
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.FirebaseChecks
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.FragmentToolsBinding

import java.io.IOException
import java.net.URL

class FragmentTools : Fragment() {
    lateinit var binding: FragmentToolsBinding

    /**
     * Lazy, because requireContext() would throw if this ran while the fragment is being
     * constructed; the first access happens in onCreateView.
     */
    val billingModel by lazy {
        BillingModel(requireContext())
    }
    val sharedPrefUtils by lazy {
        SharedPrefUtils(requireContext())
    }
    val firebaseChecks by lazy {
        FirebaseChecks.getInstance(requireContext())
    }

    /**
     * Registered in a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. The callback gets null when the picker is cancelled,
     * and then nothing happens.
     */
    private val pdfPickerLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            uri?.let {
                val contentResolver = requireContext().contentResolver
                // Keeps read access to the picked document beyond the current grant, before its
                // pages are rendered.
                contentResolver.takePersistableUriPermission(
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                renderPdfToBitmaps(it)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentToolsBinding.inflate(inflater, container, false)

        // The condition reduces to isBasicPlan() || COUNTER_OTHER_TOOLS > 0. For example, when
        // isBasicPlan() is false and the counter is 0, both tiles get the pro icon.
        if (billingModel.isBasicPlan() || (!billingModel.isBasicPlan() && DataHolder.COUNTER_OTHER_TOOLS > 0)) {
            binding.imgPDFForward.setImageResource(R.drawable.ic_next)
            binding.imgDOCForward.setImageResource(R.drawable.ic_next)
        } else {
            binding.imgPDFForward.setImageResource(R.drawable.ic_pro)
            binding.imgDOCForward.setImageResource(R.drawable.ic_pro)
        }

        // Same rule as the PDF and DOC tiles, but checked against the image-to-text counter.
        if ((billingModel.isBasicPlan()) || (!billingModel.isBasicPlan() && DataHolder.COUNTER_IMAGE_TEXT > 0)) {
            binding.imgTXTForward.setImageResource(R.drawable.ic_next)
        } else {
            binding.imgTXTForward.setImageResource(R.drawable.ic_pro)
        }

        // Same rule again, checked against the Excel counter.
        if ((billingModel.isBasicPlan()) || (!billingModel.isBasicPlan() && DataHolder.COUNTER_IMAGE_EXCEL > 0)) {
            binding.imgXLSForward.setImageResource(R.drawable.ic_next)
        } else {
            binding.imgXLSForward.setImageResource(R.drawable.ic_pro)
        }

        // Both branches apply the same tint, so only the visibility of the pro badge depends on
        // the plan.
        if (billingModel.isBasicPlan()) {
            binding.layoutBatch.backgroundTintList =
                AppCompatResources.getColorStateList(requireContext(), R.color.arrow_color)
            binding.imgBachScanPro.visibility = View.GONE
        } else {
            binding.layoutBatch.backgroundTintList =
                AppCompatResources.getColorStateList(requireContext(), R.color.arrow_color)
            binding.imgBachScanPro.visibility = View.VISIBLE
        }

        // These direct camera launches pass is_from_tools false, while goTo always passes true.
        binding.layoutImgToTxt.setOnClickListener {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("is_from_tools", false)
            intent.putExtra("tool_num", 0)
            intent.putExtra("selected_tool", 0)
            startActivity(intent)
        }

        binding.layoutHandToTxt.setOnClickListener {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("is_from_tools", false)
            intent.putExtra("tool_num", 1)
            intent.putExtra("selected_tool", 1)
            startActivity(intent)
        }


        binding.layoutSummarizeTxt.setOnClickListener {
            val intent = Intent(context, SummarizeActivity::class.java)
            startActivity(intent)
        }

        binding.layoutPdfToTxt.setOnClickListener { pickPdfFile() }

        // The batch flag goes into static DataHolder state, not into the intent; when
        // isBasicPlan() is false, the premium screen opens instead.
        binding.layoutBatch.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                val intent = Intent(context, CameraActivity::class.java)
                DataHolder.IS_BATCH_TOOL = true
                intent.putExtra("is_from_tools", false)
                intent.putExtra("tool_num", 0)
                intent.putExtra("selected_tool", 0)
                startActivity(intent)
            } else {
                startActivity(Intent(requireContext(), PremiumActivity::class.java))
            }
        }

        // When neither check passes, dialogLimitScans uses its defaults: the other-tools counter
        // out of 2.
        binding.layoutPDF.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                goTo(1, 3)
            } else if (DataHolder.COUNTER_OTHER_TOOLS > 0) {
                goTo(1, 3)
            } else {
                dialogLimitScans()
            }
        }

        binding.layoutDOC.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                goTo(2, 4)
            } else if (DataHolder.COUNTER_OTHER_TOOLS > 0) {
                goTo(2, 4)
            } else {
                dialogLimitScans()
            }
        }

        // Unlike the other tiles, this one also needs COUNTER_IMAGE_EXCEL > 0 when isBasicPlan()
        // is true; if the counter is 0 it only shows a toast, not the limit dialog.
        binding.layoutXLS.setOnClickListener {
            if (billingModel.isBasicPlan() && DataHolder.COUNTER_IMAGE_EXCEL > 0) {
                goTo(3, 5)
            } else if (billingModel.isBasicPlan()) {
                println(
                    Toast.makeText(
                        requireContext(),
                        "You've exceeded Conversions Limit",
                        Toast.LENGTH_SHORT
                    ).show()
                )
            } else {
                if (DataHolder.COUNTER_IMAGE_EXCEL > 0) {
                    goTo(3, 5)
                } else {
                    dialogLimitScans(DataHolder.COUNTER_IMAGE_EXCEL)
                }
            }
        }

        // The dialog here uses a total of 5, so a counter of 0 shows "5/5".
        binding.layoutTXT.setOnClickListener {
            if (billingModel.isBasicPlan()) {
                goTo(4, 0)
            } else if (DataHolder.COUNTER_IMAGE_TEXT > 0) {
                goTo(4, 0)
            } else {
                dialogLimitScans(DataHolder.COUNTER_IMAGE_TEXT, 5)
            }
        }

        binding.layoutURL.setOnClickListener { dialogURL() }

        return binding.root
    }

    private fun dialogURL() {
        // show() returns the live dialog, and its views are looked up only after showing, because
        // findViewById finds nothing until the content is set.
        val view = MaterialAlertDialogBuilder(
            requireContext(), R.style.CustomDialogTransparent
        ).setView(R.layout.dialog_url).show()

        val btnAdd = view.findViewById<TextView>(R.id.btnAdd)
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        val edtFolderName = view.findViewById<EditText>(R.id.edtFolderName)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)

        btnAdd!!.setOnClickListener {
            // The progress bar's visibility works as a busy flag: further taps start no second
            // download until downloadImageManually hides the bar again on success or failure.
            if (progressBar!!.visibility != View.VISIBLE) {
                progressBar.visibility = View.VISIBLE
                downloadImageManually(
                    requireContext(),
                    edtFolderName!!.text.toString(),
                    edtFolderName,
                    view,
                    progressBar
                )
            }
        }

        btnCancel!!.setOnClickListener { view.dismiss() }
    }

    private fun goTo(toolNum: Int, selectedTool: Int) {
        val intent = Intent(requireContext(), CameraActivity::class.java)
        intent.putExtra("is_from_tools", true)
        intent.putExtra("tool_num", toolNum)
        intent.putExtra("selected_tool", selectedTool)
        startActivity(intent)
    }

    private fun pickPdfFile() {
        pdfPickerLauncher.launch(arrayOf("application/pdf"))
    }

    /**
     * Runs synchronously on the main thread when called from the picker callback.
     */
    private fun renderPdfToBitmaps(uri: Uri) {
        val bitmapList = ArrayList<Bitmap>()
        try {
            val fileDescriptor = requireContext().contentResolver.openFileDescriptor(uri, "r")
            fileDescriptor?.use { descriptor ->
                PdfRenderer(descriptor).use { pdfRenderer ->
                    val pageCount = pdfRenderer.pageCount.coerceAtMost(10) // limit to 10 pages

                    for (i in 0 until pageCount) {
                        // PdfRenderer allows only one open page at a time, so each page is closed
                        // before the next openPage call.
                        val page = pdfRenderer.openPage(i)
                        // Page size is in points, so the bitmap gets one pixel per point; a 595 by
                        // 842 point page gives a 595 by 842 bitmap.
                        val bitmap =
                            Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        // The renderer draws no page background: white keeps the text readable once saved as JPEG.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        bitmapList.add(bitmap)
                        page.close()
                    }
                }
            }

            // The renderer and descriptor are already closed by use here, and the rendered bitmaps
            // stay valid. Storing the list replaces whatever list DataHolder held before.
            if (bitmapList.isNotEmpty()) {
                DataHolder.bitmapArrayList = bitmapList
                startActivity(Intent(requireContext(), PreviewAndCropActivity::class.java))
            } else {
                Toast.makeText(requireContext(), "No pages found in PDF", Toast.LENGTH_SHORT).show()
            }

        } catch (e: Exception) {
            // If any step fails, such as opening the document or rendering a page, the pages
            // already rendered are dropped, because the list is published only after the loop
            // finishes.
            e.printStackTrace()
            Toast.makeText(requireContext(), "Error loading PDF", Toast.LENGTH_SHORT).show()
        }
    }


    /** [left] of [total] free uses remain for the tool; the dialog shows the used ones. */
    fun dialogLimitScans(left: Int = DataHolder.COUNTER_OTHER_TOOLS, total: Int = 2) {
        // The dialog shows used over total, computed as total minus left. For example, left 1 of
        // total 2 shows "1/2".
        val limitScans = MaterialAlertDialogBuilder(
            requireContext(), R.style.CustomDialogTransparent
        ).setView(R.layout.dialog_limit_scans).show()
        val imgClose = limitScans.findViewById<ImageView>(R.id.imgClose)
        val btnBuy = limitScans.findViewById<TextView>(R.id.btnBuy)
        val textTotalScan = limitScans.findViewById<TextView>(R.id.textTotalScan)
        val value =
            StringBuilder().append(total - left).append("/").append(total)
                .toString()
        textTotalScan!!.text = value

        imgClose!!.setOnClickListener { limitScans.dismiss() }
        btnBuy!!.setOnClickListener {
            // Starts the purchase flow through the shared helper and closes the dialog right away,
            // without waiting for the purchase result.
            ReusableMethodsClass.purchasingFunc(requireActivity(), billingModel, 7)
            limitScans.dismiss()
        }
    }

    fun downloadImageManually(
        context: Context, url: String, editText: EditText, dialog: Dialog, progressBar: ProgressBar
    ) {
        // Network access on the main thread throws, so the download runs on a new thread. Every
        // view change is posted back to the main looper, because views may only be touched there.
        Thread {
            try {
                val bitmapList = ArrayList<Bitmap>()
                // A malformed URL or a failed connection throws here and is handled by the catch
                // branch below.
                // decodeStream returns null for data it cannot decode, which fails like a bad URL.
                val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                    ?: throw IOException("Not an image: $url")
                bitmapList.add(bitmap)

                // Written from the worker thread before the post, so the list is in place before
                // the preview screen starts.
                DataHolder.bitmapArrayList = bitmapList

                Handler(Looper.getMainLooper()).post {
                    progressBar.visibility = View.GONE
                    dialog.dismiss()
                    context.startActivity(Intent(context, PreviewAndCropActivity::class.java))
                }
            } catch (e: Exception) {
                // On any failure the bar is hidden and the field is marked, but the dialog stays
                // open so the URL can be edited and tried again.
                Handler(Looper.getMainLooper()).post {
                    progressBar.visibility = View.GONE
                    editText.error = "InValid Image URL"
                    Toast.makeText(context, "Invalid URL or image failed to load", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }.start()
    }

}
