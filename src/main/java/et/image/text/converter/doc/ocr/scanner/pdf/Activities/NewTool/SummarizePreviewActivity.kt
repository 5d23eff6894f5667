/*
 * Shows the first scanned page's image and text, and on a button press starts a summary request
 * for that text. The press is gated in order: first by purchase status and the free-use counter,
 * then by connectivity. `summarizeText` stops early on empty text. Otherwise it opens a
 * full-screen loading dialog that cannot be cancelled, then launches `SummarizeTextCoroutine` on
 * the IO dispatcher with this activity. `onCreate` must run first so that `binding` is set before
 * `summarizeText` reads the text view.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool

import app.summarize.WindowInsetsPadder
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivitySummarizePreviewBinding
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local.GeminiRepository
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import app.summarize.SummarizeTextCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SummarizePreviewActivity : AppCompatActivity() {

    lateinit var binding: ActivitySummarizePreviewBinding
    /**
     * Assigned only in `dialogShowAnimation`, and set there before the coroutine is launched;
     * reading it earlier throws, since it is `lateinit`.
     */
    lateinit var dialogView: Dialog
// ✅ Show Loading Dialog
fun dialogShowAnimation() {
    // Each call builds a new `Dialog` and overwrites the field, so only the latest one is
    // reachable through `dialogView`.
    dialogView = Dialog(this)
    dialogView.setContentView(R.layout.scanner_loading_dialog)
    val lottie = dialogView.findViewById<LottieAnimationView>(R.id.lottie)
    val message = dialogView.findViewById<TextView>(R.id.customMessage)

    lottie.setAnimation(R.raw.loading_anim)
    message.text = resources.getString(R.string.scanner_loader_message)
    // With both flags off, neither an outside tap nor back closes the dialog, so it stays up until
    // code dismisses it.
    dialogView.setCanceledOnTouchOutside(false)
    dialogView.setCancelable(false)
    dialogView.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // The transparent background plus `MATCH_PARENT` in both directions make the dialog cover the
    // whole window behind the animation.
    dialogView.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    dialogView.show()
}
    // ✅ Check for network

    fun isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val n = cm.activeNetwork
        // A null active network or null capabilities makes the chain yield null, and `== true`
        // turns that into false.
        return cm.getNetworkCapabilities(n)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySummarizePreviewBinding.inflate(layoutInflater)
        window.statusBarColor = resources.getColor(R.color.primaryColor)
        setContentView(binding.root)

       // Edge-to-edge drawing and inset padding are applied only on API 35 and above.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), WindowInsetsPadder(29))
       }

        val scannedPages = DataHolder.scannedDataList
        // A null list leaves both views unfilled; only the first entry's bitmap and text are
        // shown.
        scannedPages?.let {
            binding.imgPreview.setImageBitmap(it[0].bitmap)
            binding.textScanned.setText(it[0].text)
        }
        binding.btnBack.setOnClickListener(BackClickListener(this,11))
        binding.btnSummarize.setOnClickListener {
            // A user without a purchase needs a free use left; at zero the premium offer opens.
            if (!PhUtils.hasActivePurchase() && DataHolder.COUNTER_IMAGE_TEXT <= 0) {
                PhUtils.showPremiumOffering(this, "summarize_limit_scan")
            } else if (isNetworkConnected()) {
                summarizeText()
            } else {
                Toast.makeText(this, resources.getString(R.string.msg_cannot_summarize), Toast.LENGTH_SHORT).show()
            }
        }

    }

    fun summarizeText() {
        val viewModel = GeminiRepository()
        val text = binding.textScanned.text
        // Returning here happens before the dialog is created, so no undismissable dialog is left
        // open on empty text.
        if (text.isEmpty()) {
            Toast.makeText(this, resources.getString(R.string.failed_to_extract_scanner), Toast.LENGTH_SHORT).show()
            return
        }
        // The catch covers only exceptions thrown while showing the dialog or launching; failures
        // inside the launched coroutine are not caught here.
        try {
            dialogShowAnimation()

            // This scope is not tied to the activity lifecycle, so the launched work is not
            // cancelled when the activity finishes.
            CoroutineScope(Dispatchers.IO).launch {
                SummarizeTextCoroutine(viewModel,this@SummarizePreviewActivity).summarize()
                }
        }catch (e:Exception){
           System.out.println("Response:::Failed::::" + e.message)
        }
    }
}
