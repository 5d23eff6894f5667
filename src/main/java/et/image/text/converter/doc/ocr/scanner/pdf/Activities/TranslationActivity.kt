/*
 * Shows text handed in through the launching intent next to its machine translation. The user can
 * pick another target language, copy the translation, or hear either text read aloud. onCreate
 * builds the views, requests a first translation from the detected language to the default target,
 * and observes the view model's result, which onTranslateResult writes into translatedText. A pick
 * in the language dialog comes back through getSelectedCountry, which starts a fresh translation.
 * Both speaker buttons share one TextToSpeech engine, and a main-thread runnable polling every 100
 * ms swaps the icon of the button chosen by speakerState.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.export.LoadingDialog

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.divider.MaterialDivider
import com.zipoapps.ads.banner.PhShimmerBannerAdView

import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.API.Translation.TranslateViewModel
import et.image.text.converter.doc.ocr.scanner.pdf.Adapters.CCPAdapter
import et.image.text.converter.doc.ocr.scanner.pdf.CallBacks.SelectedCountryCB
import et.image.text.converter.doc.ocr.scanner.pdf.Models.getLanguageLocales

import java.util.Locale

import et.image.text.converter.doc.ocr.scanner.pdf.databinding.TranslationBinding

class TranslationActivity : AppCompatActivity(), SelectedCountryCB, TextToSpeech.OnInitListener {
    /**
     * Written by the two speaker click handlers before they speak; the polling runnable reads it
     * to decide which button's icon to update.
     */
    private var speakerState = 0 // 0 = original, 1 = translation
    /**
     * Assigned only when the picker is opened, and each opening overwrites it; getSelectedCountry
     * dismisses it, so that callback depends on the picker having been shown first.
     */
    private lateinit var dialogCountryCode: AlertDialog
    private lateinit var binding: TranslationBinding
    private val translationViewModel: TranslateViewModel by viewModels()
    private lateinit var textToSpeech: TextToSpeech
    private val progressDialog by lazy { LoadingDialog(this) }
    private lateinit var textCountryCode: TextView
    /**
     * Target language for the first translation in onCreate, replaced by each pick in the dialog.
     */
    private var selectedCountryCode = "ar"
    /**
     * Source language for every translation request; overwritten from the "lang_code" extra in
     * onCreate.
     */
    private var detectedLanguageCode = "en"
    /**
     * Both locales come from the getLanguageLocales map, and a code missing from the map gives
     * null; the speaker handlers force-unwrap them, so they must be non-null by the time a speaker
     * is clicked.
     */
    var speechLangCodeOriginal: Locale? = getLanguageLocales()["en"]
    var speechLangCodeTranslation: Locale? = getLanguageLocales()["ar"]
    /**
     * Last button given to speakText, kept so its icon can be reset to idle when the other button
     * starts speaking.
     */
    var currentSpeakerButton: View? = null
    /**
     * Created in onCreate and removed in onDestroy, which ends the polling loop.
     */
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable

    // Looks up a required child view, failing with the view's resource name when it is absent
    private fun <T : View> requireChildView(root: View, id: Int): T =
        root.findViewById(id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(id))
        )

    /**
     * Builds a new dialog on each call, shows it immediately, then attaches a CCPAdapter with this
     * activity as its selection callback; typing in the search box goes through a
     * TranslationTextWatcher that is given the adapter.
     */
    private fun dialogCountryCodePicker() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_botton_country, null, false)
        val dialogSearch: EditText = requireChildView(view, R.id.dialogSearch)
        val dialogList: RecyclerView = requireChildView(view, R.id.dialogList)
        val alertDialog = MaterialAlertDialogBuilder(this, R.style.DialogActivityTheme)
        alertDialog.setView(view)
        dialogCountryCode = alertDialog.show()
        val countryAdapter = CCPAdapter(this, this)
        dialogSearch.text.clear()
        dialogList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        dialogList.adapter = countryAdapter

        dialogSearch.addTextChangedListener(TranslationTextWatcher(countryAdapter))
    }

    /**
     * Called back from the adapter. It stores the code, shows the name, updates the speech locale
     * (null if the code has no entry), and re-translates the current original text, including any
     * user edits. For example, a pick of "fr" sends translateText(detectedLanguageCode, "fr",
     * originalText). The dialog is dismissed last.
     */
    override fun getSelectedCountry(countryCode: String, countryName: String) {
        selectedCountryCode = countryCode
        textCountryCode.text = countryName
        speechLangCodeTranslation = getLanguageLocales()[countryCode]
        progressDialog.showMessage(getString(R.string.translating))
        translationViewModel.translateText(detectedLanguageCode, countryCode, binding.originalText.text.toString())
        dialogCountryCode.dismiss()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, and every child is looked up through requireChildView, so a
        // missing id fails at once with its resource name; the cast of the root to
        // ConstraintLayout requires the layout's root to be one.
        val view = layoutInflater.inflate(R.layout.activity_translation, null, false)

        val appBar = requireChildView<AppBarLayout>(view, R.id.appBar)
        val bannerAdView = requireChildView<PhShimmerBannerAdView>(view, R.id.bannerAdView)
        val backBtn = requireChildView<ImageView>(view, R.id.backBtn)
        val originalText = requireChildView<EditText>(view, R.id.originalText)
        val translatedText = requireChildView<EditText>(view, R.id.translatedText)
        val copyBtn = requireChildView<ImageView>(view, R.id.copyBtn)
        val fImg = requireChildView<ImageView>(view, R.id.fImg)
        val speakerOriginal = requireChildView<ImageView>(view, R.id.speakerOriginal)
        val speakerTranslation = requireChildView<ImageView>(view, R.id.speakerTranslation)
        val motionLayout = requireChildView<ConstraintLayout>(view, R.id.motionLayout)
        val flLang = requireChildView<RelativeLayout>(view, R.id.flLang)
        val flStart = requireChildView<RelativeLayout>(view, R.id.flStart)
        val flStart2 = requireChildView<RelativeLayout>(view, R.id.flStart2)
        val linear = view as ConstraintLayout
        val spinner = requireChildView<TextView>(view, R.id.spinner)
        val languageName = requireChildView<TextView>(view, R.id.languageName)
        val textView57 = requireChildView<TextView>(view, R.id.textView57)
        val tvLang = requireChildView<TextView>(view, R.id.tvLang)
        val tvLang2 = requireChildView<TextView>(view, R.id.tvLang2)
        val toolbar3 = requireChildView<Toolbar>(view, R.id.toolbar3)
        val divider = requireChildView<MaterialDivider>(view, R.id.divider)
        val divider2 = requireChildView<MaterialDivider>(view, R.id.divider2)

        // The binding takes the root plus the eight child views the rest of the activity works
        // with.
        binding =
            TranslationBinding(
                linear,
                backBtn,originalText,translatedText,copyBtn,speakerOriginal,speakerTranslation,
                flStart2, languageName)
        setContentView(linear)

        // Edge-to-edge and the inset listener apply only on VANILLA_ICE_CREAM and above. The
        // listener pads the content's bottom by the navigation bar height so nothing sits under
        // the bar, and returns the insets unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
            ViewCompat.setOnApplyWindowInsetsListener (findViewById(android.R.id.content)) {
                    v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPadding(0, 0, 0, bars.bottom)
                insets
            }
        }

        // Both extras are required: "lang_code" and "text" are force-unwrapped and throw when
        // absent. If the code has no locale entry, speechLangCodeOriginal keeps its English
        // default.
        val textUri = intent.getStringExtra("text")
        detectedLanguageCode = intent.getStringExtra("lang_code")!!
        getLanguageLocales()[detectedLanguageCode]?.let { speechLangCodeOriginal = it }
        textCountryCode = binding.languageName
        // The progress dialog is shown before the request, and onTranslateResult dismisses it on
        // either outcome.
        progressDialog.showMessage("Translating...")
        translationViewModel.translateText(detectedLanguageCode, selectedCountryCode, textUri!!)
        // Engine setup is asynchronous; its status arrives later in onInit.
        textToSpeech = TextToSpeech(this, this)
        // Observation is bound to this activity's lifecycle, so results are delivered only while
        // it is active.
        translationViewModel.translateResult.observe(this){ result ->
            onTranslateResult(this, result)
        }
        // The request above was already sent with textUri itself, so filling the field afterwards
        // does not affect that first translation.
        binding.originalText.setText(textUri)
        binding.copyBtn.setOnClickListener { onCopyClick(this, it) }
        binding.flStart2.setOnClickListener { onLanguageClick(this, it) }
        binding.speakerOriginal.setOnClickListener {
            onSpeakerClick(this, it)
        }
        binding.speakerTranslation.setOnClickListener {
            onTranslationSpeakerClick(this, it)
        }

        // The runnable reposts itself every 100 ms on the main thread. Each pass sets only the
        // button selected by speakerState; for example, speakerState 1 with the engine idle gives
        // the translation button the idle icon.
        handler = Handler(Looper.getMainLooper())
        runnable = object : Runnable {
            override fun run() {
                if (textToSpeech.isSpeaking) {
                    if (speakerState == 0) {
                        // Original text speaking
                        binding.speakerOriginal.setImageResource(R.drawable.watchme_img_4)
                    } else {
                        // Translation speaking
                        binding.speakerTranslation.setImageResource(R.drawable.watchme_img_4)
                    }
                } else {
                    if (speakerState == 0) {
                        binding.speakerOriginal.setImageResource(R.drawable.watchme_img_2)
                    } else {
                        binding.speakerTranslation.setImageResource(R.drawable.watchme_img_2)
                    }
                }
                handler.postDelayed(this, 100) // Check every 100ms
            }
        }
        handler.post(runnable) // Start checking
        binding.backBtn.setOnClickListener { onResetClick(this, it) }
    }

    /**
     * Stopping and shutting down releases the engine; removing the callbacks ends the polling
     * loop, which would otherwise keep running against this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        textToSpeech.stop()
        textToSpeech.shutdown()
        handler.removeCallbacks(runnable)
    }

    /**
     * The listener's callbacks post nothing, so icon changes come only from the polling runnable
     * and speakText. A failed setup is only logged.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {

            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    runOnUiThread {
                    }
                }

                override fun onDone(utteranceId: String?) {
                    runOnUiThread {
                    }
                }

                override fun onError(utteranceId: String?) {
                    runOnUiThread {
                    }
                }
            })
        } else {
            Log.e("TextToSpeech", "Initialization failed")
        }
    }

    /**
     * Playback stops when the activity leaves the foreground, and the next polling pass shows the
     * idle icon.
     */
    override fun onPause() {
        super.onPause()
        textToSpeech.stop()
    }

    /**
     * The plain-text clip labelled "Copied Text" replaces whatever is on the primary clipboard,
     * and a toast confirms the copy.
     */
    private fun setClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, resources.getString(R.string.text_copied), Toast.LENGTH_SHORT).show()
    }


    /**
     * If setLanguage reports missing data or no support, the request is only logged: nothing is
     * spoken and no icon changes. Otherwise current speech is stopped and the previous button, if
     * different, is reset to idle. This button is then marked as speaking, and QUEUE_FLUSH drops
     * anything still queued under the fixed utterance id.
     */
    private fun speakText(
        text: String,
        languageCode: Locale,
        speakerButton: View
    ) {
        val result = textToSpeech.setLanguage(languageCode)
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Log.e("TextToSpeech", "Language not supported or missing data for ${languageCode.language}")
        } else {
            if (textToSpeech.isSpeaking) textToSpeech.stop()
            // Reset previous button icon
            currentSpeakerButton?.let {
                if (it != speakerButton) {
                    if (it is ImageView) {
                        it.setImageResource(R.drawable.watchme_img_2) // idle icon
                    }
                }
            }
            // Set current button icon
            (speakerButton as ImageView).setImageResource(R.drawable.watchme_img_4) // speaking icon
            currentSpeakerButton = speakerButton
            println("Started:::")
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utteranceId")
        }
    }

    /**
     * There are three cases. While speaking with speakerState 1, the handler switches to the
     * original text. While speaking with speakerState 0, it only stops, which makes the button a
     * toggle. When idle, it speaks the original. Each path leaves speakerState at 0.
     */
    private fun onSpeakerClick(activity: TranslationActivity, view: View) {
        if (activity.textToSpeech.isSpeaking) {
            activity.textToSpeech.stop()

            if (speakerState == 1) {
                // Stop translation and play original text
                speakerState = 0
                activity.speakText(activity.binding.originalText.text.toString(), activity.speechLangCodeOriginal!!, view)
            } else {
                // Stop original text if clicked again (toggle behavior)
                speakerState = 0
            }
        } else {
            speakerState = 0
            activity.speakText(activity.binding.originalText.text.toString(), activity.speechLangCodeOriginal!!, view)
        }
    }

    /**
     * Mirrors onSpeakerClick for the translation. Speaking original switches to the translation,
     * speaking translation only stops, and idle speaks the translation. Each path leaves
     * speakerState at 1.
     */
    private fun onTranslationSpeakerClick(activity: TranslationActivity, view: View) {
        if (activity.textToSpeech.isSpeaking) {
            activity.textToSpeech.stop()
            if (speakerState == 0) {
                // Stop original and play translation
                speakerState = 1
                activity.speakText(
                    activity.binding.translatedText.text.toString(),
                    activity.speechLangCodeTranslation!!,
                    view
                )
            } else {
                // Stop translation if clicked again (toggle)
                speakerState = 1
            }
        } else {
            speakerState = 1
            activity.speakText(
                activity.binding.translatedText.text.toString(),
                speechLangCodeTranslation!!,
                view
            )
        }
    }

    /**
     * The back button simply finishes the activity, which runs onPause and onDestroy cleanup.
     */
    private fun onResetClick(activity: TranslationActivity, view: View): Unit = activity.finish()


    /**
     * The progress dialog is dismissed on both outcomes. On failure translatedText is cleared and
     * a short message is shown.
     */
    private fun onTranslateResult(activity: TranslationActivity, result: Result<String>) {
        // Only one of onSuccess and onFailure runs for a given Result.
        result.onSuccess { text ->
            activity.binding.translatedText.setText(text)
            activity.progressDialog.dismissIfShowing()
        }
        result.onFailure { exception ->

            println("Translation failed: ${exception.message}")
            activity.binding.translatedText.setText("")
            Toast.makeText(activity, "Translation failed", Toast.LENGTH_SHORT).show()
            activity.progressDialog.dismissIfShowing()
        }

    }

    /**
     * Copies whatever translatedText holds, which is an empty string after a failed translation.
     */
    private fun onCopyClick(activity: TranslationActivity, view: View) =
        activity.setClipboard(activity.binding.translatedText.text.toString())

    private fun onLanguageClick(activity: TranslationActivity, view: View) =
        activity.dialogCountryCodePicker()

}
