/*
 * Pairs language display names with their codes in one fixed list, and derives from that list a
 * map from each code to a Locale.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Models

import java.util.Locale

/**
 * languageCode is later passed to Locale.forLanguageTag, so it must be a valid language tag such
 * as "zh". getLanguageLocales rebuilds its map on every call.
 */
data class LanguageModel(
    val languageName:String,
    val languageCode:String
)

/**
 * The languages the translation picker offers, by ISO 639-1 code.
 */
val languages: List<LanguageModel> = listOf(
    LanguageModel("Arabic", "ar"), LanguageModel("Chinese", "zh"), LanguageModel("Dutch", "nl"),
    LanguageModel("English", "en"), LanguageModel("French", "fr"), LanguageModel("German", "de"),
    LanguageModel("Greek", "el"), LanguageModel("Hebrew", "he"), LanguageModel("Hindi", "hi"),
    LanguageModel("Italian", "it"), LanguageModel("Japanese", "ja"), LanguageModel("Korean", "ko"),
    LanguageModel("Portuguese", "pt"), LanguageModel("Russian", "ru"), LanguageModel("Spanish", "es"),
    LanguageModel("Thai", "th"), LanguageModel("Turkish", "tr"), LanguageModel("Urdu", "ur")
)

/**
 * The text-to-speech locale of each language code in `languages`.
 */
fun getLanguageLocales(): Map<String, Locale> =
    languages.associate { it.languageCode to Locale.forLanguageTag(it.languageCode) }
