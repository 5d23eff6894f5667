package et.image.text.converter.doc.ocr.scanner.pdf.Utils

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object ToolAnalyticsLogger {
    /**
     * Stays null until initialize runs, and until then logToolClick drops every event without
     * error.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    // Initialize Firebase Analytics
    fun initialize(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Logs a clean, formatted event to Firebase.
     * @param eventName The raw name of the tool clicked.
     * @param toolDescription Value stored under the cleaned event name as a parameter.
     */
    fun logToolClick(eventName: String, toolDescription: String) {
        // Any exception from logging is caught and printed, so an analytics failure never reaches
        // the click handler.
        try {
            firebaseAnalytics?.let { analytics ->
                // Clean event name: "Scan & OCR" => "Scan_OCR", "Histories" => "Histories"
                val cleanName = eventName
                    .trim()                                           // remove leading/trailing spaces
                    .replace(Regex("[^A-Za-z0-9]+"), "_")             // replace & /, etc with _
                    .replace(Regex("_+"), "_")                        // collapse multiple _
                    .trim('_')                                        // remove leading/trailing _

                // The cleaned name is used as both the event name and its one parameter key. An
                // eventName with no letters or digits becomes an empty string.
                val bundle = Bundle().apply {
                    putString(cleanName, toolDescription)            // Adds as parameter
                }

                analytics.logEvent(cleanName, bundle)               // Logs event
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
