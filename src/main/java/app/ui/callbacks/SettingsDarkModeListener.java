package app.ui.callbacks;

import android.widget.CompoundButton;

import app.export.ClickTimer;
import app.theme.NightModeDelegate;
import com.zipoapps.premiumhelper.PremiumHelper;
import et.image.text.converter.doc.ocr.scanner.pdf.Activities.SettingsActivity;
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils;

/**
 * Stores the theme choice on every toggle and changes the night mode only outside the click
 * window.
 */
public final class SettingsDarkModeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsDarkModeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsActivity.themeChanged = true;
        SettingsActivity.isDarkMode = isChecked;
        ((SharedPrefUtils) activity.prefs.getValue()).setBoolean("isDarkMood", SettingsActivity.isDarkMode);
        boolean darkMode = SettingsActivity.isDarkMode;
        // ignore toggles that come within 300 ms of the previous one
        long currentTimeMillis = System.currentTimeMillis();
        // lastClickTime is static on ClickTimer, so any code that updates it shares this window.
        if (currentTimeMillis - ClickTimer.lastClickTime > 300) {
            ClickTimer.lastClickTime = currentTimeMillis;
            // The night mode is 2 when checked and 1 when unchecked.
            if (darkMode) {
                NightModeDelegate.setDefaultNightMode(2);
                PremiumHelper.Companion.getClass();
                PremiumHelper.Companion.getInstance().preferences.getClass();
                NightModeDelegate.setDefaultNightMode(2);
                return;
            }
            NightModeDelegate.setDefaultNightMode(1);
            PremiumHelper.Companion.getClass();
            PremiumHelper.Companion.getInstance().preferences.getClass();
            NightModeDelegate.setDefaultNightMode(1);
        }
    }
}
