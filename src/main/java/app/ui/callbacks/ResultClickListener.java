/*
 * Forwards clicks on three result-screen buttons to static ResultActivity handlers by action code:
 * 0 previous, 1 translate, anything else next.
 */
package app.ui.callbacks;

import android.view.View;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ResultActivity;

public final class ResultClickListener implements View.OnClickListener {
    /**
     * Set at construction; every value other than 0 and 1 goes to nextClick.
     */
    public final int action;
    public final ResultActivity activity;

    public ResultClickListener(ResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                ResultActivity.previousClick(this.activity, v);
                return;
            case 1:
                ResultActivity.translateClick(this.activity, v);
                return;
            default:
                ResultActivity.nextClick(this.activity, v);
                return;
        }
    }
}
