/*
 * Handles two settings-screen clicks by action code: 0 closes the screen, and any other value
 * opens a fixed web address through CustomLinksFunctions.openLink.
 */
package app.ui.callbacks;

import android.view.View;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SettingsActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.Models.CustomLinksFunctions;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            default:
                // A new CustomLinksFunctions is created on each tap; none is kept between clicks.
                new CustomLinksFunctions().openLink(activity, "https://appmaker.example");
                return;
        }
    }
}
