/*
 * Switches the app-wide night mode, ignoring any call within 300 ms of the last accepted one;
 * calls at 1000 ms and 1200 ms apply only the first.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Helpers

import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {
    private var lastThemeChangeTime: Long = 0

    fun applyTheme(isDarkMode: Boolean) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastThemeChangeTime > 300) {
            lastThemeChangeTime = currentTime
            AppCompatDelegate.setDefaultNightMode(
                if (isDarkMode) AppCompatDelegate.MODE_NIGHT_YES
                else AppCompatDelegate.MODE_NIGHT_NO
            )
        }
    }
}
