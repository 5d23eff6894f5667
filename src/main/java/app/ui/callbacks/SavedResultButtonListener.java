/*
 * Forwards clicks on three saved-result buttons to static SavedResultActivity handlers by action
 * code: 0 previous, 1 pin, anything else font size.
 */
package app.ui.callbacks;

import android.view.View;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity;

public final class SavedResultButtonListener implements View.OnClickListener {
    /**
     * Set once at construction; any value other than 0 or 1 selects onFontSizeClick.
     */
    public final int action;
    public final SavedResultActivity activity;

    public SavedResultButtonListener(SavedResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SavedResultActivity.onPreviousClick(this.activity, v);
                return;
            case 1:
                SavedResultActivity.onPinClick(this.activity, v);
                return;
            default:
                SavedResultActivity.onFontSizeClick(this.activity, v);
                return;
        }
    }
}
