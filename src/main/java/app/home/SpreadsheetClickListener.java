/*
 * Handles two tools-screen entries. Action 0 opens a document picker limited to PDF files. Any
 * other value opens spreadsheet conversion through ToolsFragment.openCameraTool(3, 5) when the
 * user has a purchase or a positive DataHolder.COUNTER_IMAGE_EXCEL, and otherwise shows the help
 * dialog. Each path logs a Feature_Used event first, and only the PDF path also calls
 * PhUtils.sendAnalyticsEvent.
 */
package app.home;

import android.view.View;
import android.widget.Toast;

import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils;
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger;

import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder;

public final class SpreadsheetClickListener implements View.OnClickListener {

    public final int action;
    public final ToolsFragment fragment;

    public SpreadsheetClickListener(ToolsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View p1) {
        switch (action) {
            case 0: {
                ToolsFragment tf = fragment;
                ToolAnalyticsLogger.INSTANCE.logToolClick("Feature_Used", "PDF to Text");
                PhUtils.sendAnalyticsEvent("pdf_to_text");
                // The single MIME type application/pdf is handed to the fragment's pickerLauncher.
                // This listener never sees the file that is picked.
                tf.pickerLauncher.b(new String []{"application/pdf"});
                return;
            }
            default: {
                ToolsFragment tf = fragment;
                ToolAnalyticsLogger.INSTANCE.logToolClick("Feature_Used", "Convert to Spreadsheet");
                if (PhUtils.hasActivePurchase()) {
                    // A purchaser opens the tool right away, and the counter is not read on this
                    // branch.
                    tf.openCameraTool(3, 5);
                } else if (!PhUtils.hasActivePurchase()) {
                    int i = DataHolder.COUNTER_IMAGE_EXCEL;
                    // Without a purchase, a positive DataHolder.COUNTER_IMAGE_EXCEL opens the tool and anything
                    // else shows the help dialog.
                    if (i > 0) {
                        tf.openCameraTool(3, 5);
                    } else {
                        tf.showHelpDialog();
                    }
                } else {
                    Toast.makeText(tf.requireContext(), "You've exceeded Conversions Limit", Toast.LENGTH_SHORT).show();
                    l8.z_2 unit = l8.z_2.a;
                    System.out.println(unit);
                }
                return;
            }
        }
    }
}
