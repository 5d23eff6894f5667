/*
 * Dispatches taps on four tools-screen entries by action code. Actions 0 and 1 start
 * CameraActivity for image text and handwriting text with no purchase check. Action 2 opens PDF
 * conversion when there is a purchase or a positive DataHolder.COUNTER_OTHER_TOOLS, and otherwise
 * shows help. Any other value prepares a URL entry dialog. Every branch first logs a Feature_Used
 * event with its own label.
 */
package app.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.CameraActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.R;
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils;
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger;

import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder;

public final class ToolClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final ToolsFragment fragment;

    public ToolClickListener(ToolsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p1) {
        switch (action) {
            case 0: {
                ToolsFragment tf = fragment;
                ToolAnalyticsLogger.INSTANCE.logToolClick("Feature_Used", "Image to Text");
                PhUtils.sendAnalyticsEvent("image_to_text");
                Intent i = new Intent(tf.getContext(), CameraActivity.class);
                // tool_num and selected_tool always carry the same value, 0 here and 1 in the
                // handwriting branch. is_from_tools is false in both, as it is in
                // BatchScanClickListener.
                i.putExtra("is_from_tools", false);
                i.putExtra("tool_num", 0);
                i.putExtra("selected_tool", 0);
                tf.startActivity(i);
                return;
            }
            case 1: {
                ToolsFragment tf = fragment;
                ToolAnalyticsLogger.INSTANCE.logToolClick("Feature_Used", "Handwriting to Text");
                PhUtils.sendAnalyticsEvent("handwriting_to_text");
                Intent i = new Intent(tf.getContext(), CameraActivity.class);
                i.putExtra("is_from_tools", false);
                i.putExtra("tool_num", 1);
                i.putExtra("selected_tool", 1);
                tf.startActivity(i);
                return;
            }
            case 2: {
                ToolsFragment tf = fragment;
                ToolAnalyticsLogger.INSTANCE.logToolClick("Feature_Used", "Convert to PDF");
                // Opens the tool with an active purchase or a positive DataHolder.COUNTER_OTHER_TOOLS.
                // Otherwise the help dialog is shown.
                if (PhUtils.hasActivePurchase()) {
                    // This PDF branch passes 1 and 3, and DocConversionClickListener passes 2 and
                    // 4 under the same counter.
                    tf.openCameraTool(1, 3);
                } else if (DataHolder.COUNTER_OTHER_TOOLS > 0) {
                    tf.openCameraTool(1, 3);
                } else {
                    tf.showHelpDialog();
                }
                return;
            }
            default: {
                ToolsFragment tf = fragment;
                ToolAnalyticsLogger.INSTANCE.logToolClick("Feature_Used", "URL");
                // This branch checks no purchase or counter before it builds the dialog from
                // dialog_url.
                K2.b_2 k1 = new K2.b_2(tf.requireContext(), 2132017457);
                k1.d(R.layout.dialog_url);
                androidx.appcompat.app.d_2 q1 = k1.c();
                TextView ok = q1.findViewById(R.id.positive_button);
                TextView canc = q1.findViewById(R.id.negative_button);
                // The views may be null. The EditText and ProgressBar are passed to
                // DialogClickListener without a check, and only the two buttons are null-checked
                // before they are wired.
                EditText editText = q1.findViewById(R.id.fileNameErrorViewHolder);
                ProgressBar progressBar = q1.findViewById(R.id.groupIds);
                if (ok != null) {
                    ok.setOnClickListener(new DialogClickListener(editText, tf, progressBar, q1));
                }
                if (canc != null) {
                    // Action code 1 is passed here and 0 in RenameClickListener, and both only
                    // dismiss.
                    canc.setOnClickListener(new DismissClickListener(q1, 1));
                }
                return;
            }
        }
    }
}
