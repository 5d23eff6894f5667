/*
 * Reads a log file into one string on the calling thread, then loads it into the fragment's
 * WebView as HTML on the main thread.
 */
package app.settings.logs

import app.settings.model.LogFileEntry
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OpenLogCoroutine(fragment: LogsFragment, logFile: LogFileEntry) {
    val logFileName = logFile.path

    val context = fragment.context
    // A detached fragment yields an empty page.
    val fileAsString = if (context == null) ""
    else {
        val file = File(logFileName)
        val text = StringBuilder()
        try {
            val br = BufferedReader(FileReader(file))
            var line: String?
            while (br.readLine().also { line = it } != null) {
                text.append(line)
            }
            br.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        text.toString()
    }

    withContext(Dispatchers.Main) {
        fragment.binding.webView.loadDataWithBaseURL(null, fileAsString, "text/html", "UTF-8", null)
    }
}
