/*
 * Handles taps on two tools-screen entries, chosen by the action code given at construction.
 * Action 0 starts batch scanning, and any other value calls ToolsFragment.openCameraTool(4, 0).
 * Both paths check PhUtils.hasActivePurchase() to decide whether to open the tool or to show an
 * offering or help dialog instead. The listener keeps the ToolsFragment it acts on and starts
 * activities through it.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils;
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger;

import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder;

public final class BatchScanClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final ToolsFragment fragment;

    public  BatchScanClickListener(ToolsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p1) {
        switch (action) {
            case 0: {
                // The fragment is held here through its androidx.fragment.app.o_2 type, and only
                // getContext, startActivity and requireActivity are called on it.
                androidx.fragment.app.o_2 tf = fragment;
                ToolAnalyticsLogger.INSTANCE.logToolClick("Feature_Used", "Batch Scan");
                PhUtils.sendAnalyticsEvent("batch_scan");
                if (PhUtils.hasActivePurchase()) {
                    Intent i = new Intent(tf.getContext(), CameraActivity.class);
                    // This static flag is set only on this path and is not reset here, so it stays
                    // true after the activity starts.
                    DataHolder.IS_BATCH_TOOL = true;
                    // The extras are is_from_tools false, tool_num 0 and selected_tool 0, the same
                    // values ToolClickListener sends for image to text. Only the flag above sets
                    // the two apart.
                    i.putExtra("is_from_tools", false);
                    i.putExtra("tool_num", 0);
                    i.putExtra("selected_tool", 0);
                    tf.startActivity(i);
                } else {
                    // Without a purchase no activity starts, and the offering is shown with the
                    // placement key tools_batch.
                    PhUtils.showPremiumOffering(tf.requireActivity(), "tools_batch");
                }
                return;
            }
            default: {
                ToolsFragment tf = fragment;
                // This branch logs no analytics. A purchase or a positive DataHolder.COUNTER_IMAGE_TEXT opens
                // the tool, otherwise help is shown.
                if (PhUtils.hasActivePurchase()) {
                    tf.openCameraTool(4, 0);
                } else if (DataHolder.COUNTER_IMAGE_TEXT > 0) {
                    tf.openCameraTool(4, 0);
                } else {
                    tf.showHelpDialog();
                }
                return;
            }
        }
    }
}
