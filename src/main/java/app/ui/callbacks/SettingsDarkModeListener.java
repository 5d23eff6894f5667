/*
 * Reacts to the dark-mode switch: it updates SettingsActivity's static themeChanged and isDarkMode
 * flags, saves the choice in preferences, then applies the theme.
 */
package app.ui.callbacks;

import android.widget.CompoundButton;

import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SettingsActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.ThemeHelper;

public final class SettingsDarkModeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsDarkModeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsActivity.themeChanged = true;
        SettingsActivity.isDarkMode = isChecked;
        // The preference key is spelled "isDarkMood", so anything that reads it back must use
        // exactly that spelling.
        activity.getPrefs().setBoolean("isDarkMood", SettingsActivity.isDarkMode);
        // ThemeHelper ignores toggles within 300 ms of the last applied one.
        ThemeHelper.INSTANCE.applyTheme(SettingsActivity.isDarkMode);
    }
}
