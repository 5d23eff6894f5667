/*
 * Forwards translation-screen clicks by action code: 0 goes to onCopyClick and any other value to
 * onCloseClick. Each receives the activity and the clicked view.
 */
package app.ui.callbacks;

import android.view.View;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.TranslationActivity;

public final class TranslationClickListener implements View.OnClickListener {
    public final int action;
    public final TranslationActivity activity;

    public TranslationClickListener(TranslationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                TranslationActivity.onCopyClick(this.activity, v);
                return;
            default:
                TranslationActivity.onCloseClick(this.activity, v);
                return;
        }
    }
}
