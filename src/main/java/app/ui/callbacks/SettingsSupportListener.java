/*
 * Handles two settings buttons by action code: 0 starts an email through PhUtils.sendEmail, and
 * any other value shows the premium offer under the "settings_pro_button" label.
 */
package app.ui.callbacks;

import android.view.View;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SettingsActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils;

public final class SettingsSupportListener implements View.OnClickListener {
    public final int action;
    /**
     * Each handler gets this activity.
     */
    public final SettingsActivity activity;

    public SettingsSupportListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                PhUtils.sendEmail(activity);
                return;
            default:
                PhUtils.showPremiumOffering(activity, "settings_pro_button");
                return;
        }
    }
}
