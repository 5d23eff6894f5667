/*
 * Handles two tools-screen entries, chosen by the action code. Action 0 opens summarizing with no
 * purchase or counter check, and any other value opens DOC conversion through
 * ToolsFragment.openCameraTool(2, 4) when allowed. Each path first logs a Feature_Used event
 * through ToolAnalyticsLogger.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool.SummarizeActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils;
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger;

import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder;

public final class DocConversionClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final ToolsFragment fragment;

    public DocConversionClickListener(ToolsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p1) {
        switch (action) {
            case 0: {
                ToolsFragment tf = fragment;
                ToolAnalyticsLogger.INSTANCE.logToolClick("Feature_Used", "Summarize to Text");
                PhUtils.sendAnalyticsEvent("summarize_text");
                // No extras are put on the intent and no gate is checked, so every user reaches
                // this screen.
                Intent i = new Intent(tf.getContext(), SummarizeActivity.class);
                tf.startActivity(i);
                return;
            }
            default: {
                ToolsFragment tf = fragment;
                ToolAnalyticsLogger.INSTANCE.logToolClick("Feature_Used", "Convert to DOC");
                // Gated like the PDF tool: a purchase or a positive DataHolder.COUNTER_OTHER_TOOLS opens it,
                // otherwise help is shown.
                if (PhUtils.hasActivePurchase()) {
                    // DOC uses arguments 2 and 4, while ToolClickListener uses 1 and 3 for PDF
                    // under the same counter. Unlike the summarize path,
                    // PhUtils.sendAnalyticsEvent is not called on this path.
                    tf.openCameraTool(2, 4);
                } else if (DataHolder.COUNTER_OTHER_TOOLS > 0) {
                    tf.openCameraTool(2, 4);
                } else {
                    tf.showHelpDialog();
                }
                return;
            }
        }
    }
}
