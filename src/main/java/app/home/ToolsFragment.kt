/*
 * Shows the tools screen and keeps its lock icons and premium badge in line with purchase state
 * and the free-use counters in DataHolder. onCreateView binds the layout, draws the icons and
 * gives each tile a click listener that carries this fragment and a tile index. onResume redraws
 * the icons. The help dialog shows the remaining uses and hands the proceed button to
 * ActionClickListener; openCameraTool starts CameraActivity with the tool extras.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dispatch.DispatchSupplier
import app.dispatch.FirebaseChecksFactory
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import app.rate.ClickHandler
import app.ui.listeners.ActionClickListener
import callbacks.CallbackAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FragmentToolsBinding
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils

class ToolsFragment : Fragment(){
    /**
     * This is assigned in onCreateView, and updateToolIcons reads it, so calling updateToolIcons
     * before the view exists throws.
     */
    lateinit var binding: FragmentToolsBinding

    init {
        // Lazy values created with the fragment; they are never read here.
        lazy(DispatchSupplier(this, 16))
        lazy(FirebaseChecksFactory(this, 21))
    }

    /**
     * Registration happens in a property initializer, while the fragment is being constructed,
     * which the Activity Result API allows. Results go to CallbackAdapter with code 20.
     */
    val pickerLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(f.c_2(), CallbackAdapter(this, 20))

    fun showHelpDialog() {
        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
            .setView(R.layout.layout_pro_upgrade)
            .show()
        val btnCancel = dialog.findViewById<ImageView>(R.id.btnCancel)
        val btnProceed = dialog.findViewById<TextView>(R.id.btnProceed)
        val counttxt = dialog.findViewById<TextView>(R.id.counttxt)
        if (counttxt != null) {
            // The text is 2 minus COUNTER_OTHER_TOOLS, over 2. For example, a counter of 0 gives
            // 2/2 and a counter of 2 gives 0/2.
            val remaining = 2 - DataHolder.COUNTER_OTHER_TOOLS
            counttxt.text = "$remaining/2"
        }

        btnCancel?.setOnClickListener(ClickHandler(dialog, 15))

        btnProceed?.setOnClickListener(ActionClickListener(3, this, dialog))
    }

    /**
     * The extras tell CameraActivity that it was opened from this screen, and which tool number
     * and selection were picked.
     */
    fun openCameraTool(toolNum: Int, selectedTool: Int) {
        val intent = Intent(requireContext(), CameraActivity::class.java)
        intent.putExtra("is_from_tools", true)
        intent.putExtra("tool_num", toolNum)
        intent.putExtra("selected_tool", selectedTool)
        startActivity(intent)
    }

    /**
     * Each lock icon shows ic_green_right when there is an active purchase or the matching counter
     * is above zero, and ic_lock otherwise.
     */
    fun updateToolIcons() {
        if (!PhUtils.hasActivePurchase()){
            val pages = DataHolder.scannedDataList
            // The first two tiles share COUNTER_OTHER_TOOLS, and a zero or negative value locks
            // both.
            if (DataHolder.COUNTER_OTHER_TOOLS <= 0){
                binding.ivToolLockSecond.setImageResource(R.drawable.ic_lock)
                binding.ivToolLockFirst.setImageResource(R.drawable.ic_lock)
            }else{
                binding.ivToolLockSecond.setImageResource(R.drawable.ic_green_right)
                binding.ivToolLockFirst.setImageResource(R.drawable.ic_green_right)
            }
        }else{
            binding.ivToolLockSecond.setImageResource(R.drawable.ic_green_right)
            binding.ivToolLockFirst.setImageResource(R.drawable.ic_green_right)
        }

        if (PhUtils.hasActivePurchase()){
            binding.ivToolLockThird.setImageResource(R.drawable.ic_green_right)
        }else{
            val pages = DataHolder.scannedDataList
            // The third tile depends on COUNTER_IMAGE_TEXT.
            if (DataHolder.COUNTER_IMAGE_TEXT > 0){
                binding.ivToolLockThird.setImageResource(R.drawable.ic_green_right)
            }else{
                binding.ivToolLockThird.setImageResource(R.drawable.ic_lock)
            }
        }

        if (PhUtils.hasActivePurchase()){
            binding.ivToolLockFourth.setImageResource(R.drawable.ic_green_right)
        }else{
            val pages = DataHolder.scannedDataList
            // The fourth tile follows COUNTER_IMAGE_EXCEL the same way.
            if (DataHolder.COUNTER_IMAGE_EXCEL > 0){
                binding.ivToolLockFourth.setImageResource(R.drawable.ic_green_right)
            }else{
                binding.ivToolLockFourth.setImageResource(R.drawable.ic_lock)
            }
        }

        // Both branches set the same tint. Only the premium badge differs: hidden with an active
        // purchase, shown otherwise.
        if (PhUtils.hasActivePurchase()){
            val colorStateList = ContextCompat.getColorStateList(requireContext(), R.color.secondaryColor)
            binding.layoutBatchScanFirst.backgroundTintList = colorStateList
            binding.ivPremium.visibility = View.GONE
        }else{
            val colorStateList = ContextCompat.getColorStateList(requireContext(), R.color.secondaryColor)
            binding.layoutBatchScanFirst.backgroundTintList = colorStateList
            binding.ivPremium.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated and then bound. attachToRoot is false because the fragment
        // manager adds the view itself.
        val rootView = inflater.inflate(R.layout.fragment_tools,container,false)
        binding = FragmentToolsBinding.bind(rootView)
        updateToolIcons()
        // The second argument picks the tile within each listener type: ToolClickListener covers
        // indexes 0 to 3, and each of the other listeners covers 0 and 1.
        binding.layoutToolFirst.setOnClickListener(ToolClickListener(this, 0))
        binding.layoutToolSecond.setOnClickListener(ToolClickListener(this, 1))
        binding.layoutDocConversionFirst.setOnClickListener(DocConversionClickListener(this, 0))
        binding.layoutSpreadsheetFirst.setOnClickListener(SpreadsheetClickListener(this, 0))
        binding.layoutBatchScanFirst.setOnClickListener(BatchScanClickListener(this, 0))
        binding.layoutToolThird.setOnClickListener(ToolClickListener(this, 2))
        binding.layoutDocConversionSecond.setOnClickListener(DocConversionClickListener(this, 1))
        binding.layoutSpreadsheetSecond.setOnClickListener(SpreadsheetClickListener(this, 1))
        binding.layoutBatchScanSecond.setOnClickListener(BatchScanClickListener(this, 1))
        binding.layoutToolFourth.setOnClickListener(ToolClickListener(this, 3))
        return binding.root
    }

    /**
     * Redrawing here makes purchase or counter changes made while the fragment was away show on
     * return.
     */
    override fun onResume() {
        super.onResume()
        updateToolIcons()
    }
}
