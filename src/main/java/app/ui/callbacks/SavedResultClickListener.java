/*
 * Forwards saved-result clicks by action code: 0 calls onNextClick and any other value calls
 * onTranslateClick. Each handler receives the activity and the clicked view.
 */
package app.ui.callbacks;

import android.view.View;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity;

public final class SavedResultClickListener implements View.OnClickListener {
    public final int action;
    public final SavedResultActivity activity;

    public SavedResultClickListener(SavedResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SavedResultActivity.onNextClick(this.activity, v);
                return;
            default:
                SavedResultActivity.onTranslateClick(this.activity, v);
                return;
        }
    }
}
