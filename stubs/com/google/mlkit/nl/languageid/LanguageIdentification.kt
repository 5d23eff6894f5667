// Replacement for ML Kit language identification (not served): script ranges plus small stop-word tables; "und" when unsure.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.Character.UnicodeScript

object LanguageIdentification {
    @JvmStatic
    fun getClient() = LanguageIdentifier()
}

class LanguageIdentifier internal constructor() {
    /**
     * Returns a task that is already finished, because the answer is computed on the caller's
     * thread.
     */
    fun identifyLanguage(text: String): Task<String> = Tasks.forResult(identify(text))

    fun close() {}

    /**
     * Guesses by letter script instead of a model, and for Latin text by six stop-word tables:
     * "the cat and the dog" scores en 3 and every other table 0, giving en, while a tie or fewer
     * than two hits gives und.
     */
    private fun identify(text: String): String {
        val scripts = text.codePoints().filter { Character.isLetter(it) }.toArray().groupBy { UnicodeScript.of(it) }
        val (script, letters) = scripts.maxByOrNull { it.value.size } ?: return UNDETERMINED
        if (script == UnicodeScript.HAN && (UnicodeScript.HIRAGANA in scripts || UnicodeScript.KATAKANA in scripts)) return "ja"
        if (letters.size * 2 <= scripts.values.sumOf { it.size }) return UNDETERMINED
        if (script != UnicodeScript.LATIN) return SCRIPTS[script] ?: UNDETERMINED
        val words = text.lowercase().split(Regex("[^\\p{L}]+"))
        val scores = STOP_WORDS.mapValues { (_, table) -> words.count { it in table } }
            .entries.sortedByDescending { it.value }
        val (best, second) = scores[0] to scores[1]
        return if (best.value >= 2 && best.value > second.value) best.key else UNDETERMINED
    }

    private companion object {
        const val UNDETERMINED = "und"

        val SCRIPTS = mapOf(
            UnicodeScript.ARABIC to "ar", UnicodeScript.CYRILLIC to "ru", UnicodeScript.GREEK to "el",
            UnicodeScript.HEBREW to "he", UnicodeScript.DEVANAGARI to "hi", UnicodeScript.THAI to "th",
            UnicodeScript.HANGUL to "ko", UnicodeScript.HIRAGANA to "ja", UnicodeScript.KATAKANA to "ja",
            UnicodeScript.HAN to "zh",
        )

        val STOP_WORDS = mapOf(
            "en" to "the and of to in is that it for with as was on are this be you not have",
            "es" to "el la de que y en los las del se por un una para con es no al lo",
            "fr" to "le la les de des et est un une du en que qui pour dans pas sur au il",
            "de" to "der die das und ist nicht ein eine zu den mit von sich auf dem ich es",
            "it" to "il lo la di che e è un una per non con del della sono gli nel si",
            "pt" to "o a os as de que e do da em um uma não para com é dos se ao",
        ).mapValues { it.value.split(" ").toSet() }
    }
}
