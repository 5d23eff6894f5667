/*
 * Builds the settings screen: inflates its binding, pads content for system bars on Android 15 and
 * later, then fills in the dark-mode switch, scan allowance and version label before attaching
 * click handlers. Premium status from PhUtils decides whether the upgrade row shows and whether
 * scans read as unlimited or as a count out of five. Most rows hand their clicks to listener
 * objects that get this activity and an integer choosing their action.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import et.image.text.converter.doc.ocr.scanner.pdf.Helpers.DataHolder
import app.ui.callbacks.SettingsClickListener
import app.ui.callbacks.SettingsDarkModeListener
import app.ui.callbacks.SettingsPrivacyClickListener
import app.ui.callbacks.SettingsRateClickListener
import app.ui.callbacks.SettingsSupportListener

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.SharedPrefUtils

import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity() {

    lateinit var binding: ActivitySettingsBinding


    /**
     * Static state outlives any one instance. The two JvmField flags are exposed to Java as plain
     * static fields, and this activity writes only isDarkMode.
     */
    companion object {
        var isPremiumActive: Boolean = false
        @JvmField var isDarkMode: Boolean = false
        @JvmField var themeChanged: Boolean = false
        var isSettingPressed: Boolean = false
    }
    val prefs by lazy { SharedPrefUtils(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge is turned on only from API 35, and the insets listener turns system-bar
        // sizes into padding so views are not drawn beneath the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }

        // Read under the key isDarkMood, falling back to light mode when nothing was stored.
        isDarkMode = prefs.getBoolean("isDarkMood", false)

        if (PhUtils.hasActivePurchase()) {
            binding.layoutPro.visibility = View.GONE
            binding.textTotalScan.text = "∞"
        } else {
            // Otherwise the text is 5 minus DataHolder.COUNTER_IMAGE_TEXT out of 5, e.g. maxPages 2 gives
            // "3/5".
            binding.layoutPro.visibility = View.VISIBLE
            // a value of Int.MAX_VALUE is shown as unlimited
            val scansPurchased = if (!DataHolder.COUNTER_IMAGE_TEXT.toString().contains("2147483647")) "${5- DataHolder.COUNTER_IMAGE_TEXT}/5" else "∞"
            binding.textTotalScan.text = scansPurchased
        }

        try {
            // Flags 0 asks for basic package data; if the lookup fails, the version label keeps
            // its layout text.
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = pInfo.versionName
            binding.textVersion.text = "Version: $versionName"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // The switch is set before its listener is attached, so restoring the saved state does not
        // fire SettingsDarkModeListener.
        binding.switchAutoBackup.isChecked = isDarkMode

        binding.switchAutoBackup.setOnCheckedChangeListener(SettingsDarkModeListener(this))
        binding.layoutWebsite.setOnClickListener(SettingsSupportListener(this, 0))

        binding.layoutRateUs.setOnClickListener(SettingsRateClickListener(this, 0))

        binding.layoutTotalScan.setOnClickListener(SettingsRateClickListener(this, 1))

        binding.layoutLinks.setOnClickListener { PhUtils.showTermsAndConditions(this) }

        binding.layoutMoreApps.setOnClickListener(SettingsClickListener(this, 1))

        binding.layoutPro.setOnClickListener(SettingsSupportListener(this, 1))

        binding.layoutFeedBack.setOnClickListener(SettingsSupportListener(this, 0))

        binding.layoutPrivacyPolicy.setOnClickListener(SettingsPrivacyClickListener(this, 0))

        binding.btnBack.setOnClickListener(SettingsClickListener(this, 0))


    }
}
