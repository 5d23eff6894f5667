/*
 * Deferred work for the saved-result screen, picked by action code: 0 starts observing its view
 * models, and any other value reports a finished save with a snackbar.
 */
package app.ui.callbacks;

import com.google.android.material.snackbar.Snackbar;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.ExitAfterSnackbarCallback;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SavedResultActivity;

public final class SavedResultRunnable implements Runnable {
    public final int action;
    public final SavedResultActivity activity;

    public SavedResultRunnable(SavedResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SavedResultActivity.observeViewModels(this.activity);
                return;
            default:
                SavedResultActivity activity = this.activity;
                // The progress dialog closes before the snackbar shows. The snackbar action uses
                // listener action 2, which opens DataHolder.FILE_PATH_OPEN in a viewer.
                activity.getProgressDialog().dismiss();
                // The message comes from a string resource id. The snackbar is attached to the
                // binding root and stays for LENGTH_LONG.
                Snackbar snackbar = Snackbar.make(activity.getBinding().root, activity.getResources().getString(2131951816), Snackbar.LENGTH_LONG);
                snackbar.setAction("Open", new SavedResultDialogListener(activity, 2));
                // The callback is added before show(), so it is registered for the snackbar's
                // whole time on screen.
                snackbar.addCallback(new ExitAfterSnackbarCallback(activity));
                snackbar.show();
                return;
        }
    }
}
