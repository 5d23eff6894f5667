/*
 * Displays the summary string passed in the "text" extra. Each `**...**` pair becomes a bold span,
 * and each literal backslash-n pair becomes a line break. Spans are built first over the
 * marker-free text. The newline replacement then edits the span builder in place, so span offsets
 * shift with each edit. Copy puts the plain text on the clipboard. `shareTextFiles` wraps given
 * files in `FileProvider` URIs and opens a multi-file share chooser.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Activities.NewTool

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import et.image.text.converter.doc.ocr.scanner.pdf.R
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.ToolAnalyticsLogger
import java.io.File
import et.image.text.converter.doc.ocr.scanner.pdf.databinding.ActivitySummarizeResultBinding
import app.summarize.WindowInsetsPadder

class SummarizeResultActivity : AppCompatActivity() {
    lateinit var binding:ActivitySummarizeResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySummarizeResultBinding.inflate(layoutInflater)
        window.statusBarColor = resources.getColor(R.color.primaryColor)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            enableEdgeToEdge()
              ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), WindowInsetsPadder(1))
        }
        // The "text" extra must be present; `!!` throws otherwise.
        val result = intent.getStringExtra("text")!!
        val spannable = SpannableStringBuilder()
        // The non-greedy group pairs each `**` with the nearest following one, so "**a** and
        // **b**" gives two bold runs, "a" and "b". An empty "****" is not matched, because `.+`
        // needs at least one character.
        val regex = Regex("""\*\*(.+?)\*\*""")
        // Index in `result` of the first character not yet copied into `spannable`.
        var lastIndex = 0

            regex.findAll(result).forEach { matchResult ->
                // Add text before the bold part
                if (matchResult.range.first > lastIndex) {
                    spannable.append(result.substring(lastIndex, matchResult.range.first))
                }

                val boldText = matchResult.groupValues[1]
                // `start` comes from `spannable`, not `result`, because the markers are dropped.
                // For "x **ab** y" the match covers 2..7 in `result`, bold "ab" spans 2..4 in
                // `spannable`, and `lastIndex` becomes 8.
                val start = spannable.length
                spannable.append(boldText)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + boldText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // `range.last` is inclusive, hence +1 to step past the closing `**`.
                lastIndex = matchResult.range.last + 1
            }

        // Add remaining text after last match
        if (lastIndex < result.length) {
            spannable.append(result.substring(lastIndex))
        }

        // Replace literal "\n" sequences in place so the bold spans are kept
        val boldString = SpannableStringBuilder(spannable)
        var newlineIndex = boldString.indexOf("\\n")
        while (newlineIndex >= 0) {
            // Two characters become one, and `SpannableStringBuilder.replace` shifts later spans
            // left by one so bold ranges stay aligned.
            boldString.replace(newlineIndex, newlineIndex + 2, "\n")
            // Searching from `newlineIndex + 1` starts just past the inserted newline.
            newlineIndex = boldString.indexOf("\\n", newlineIndex + 1)
        }

        binding.edtSummarize.setText(boldString)
        binding.layoutCopy.setOnClickListener {
            ToolAnalyticsLogger.logToolClick("Text_Action", "Copy Text")
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // `toString()` drops the bold spans, so the clipboard receives plain text.
            clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", binding.edtSummarize.text.toString()))
            Toast.makeText(this, resources.getString(R.string.msg_text_copied), Toast.LENGTH_SHORT).show()
        }
        binding.layoutShare.setOnClickListener(ShareClickListener(this,13))
        binding.btnBack.setOnClickListener(BackClickListener(this, 11))

    }

     fun shareTextFiles(textFiles: List<File>) {
       System.out.println("Called:::ShareFun")
        // The authority `packageName + ".provider"` must match a `FileProvider` declared for these
        // files' paths; `getUriForFile` throws `IllegalArgumentException` for a file outside them.
        val uris = textFiles.map { file ->
           FileProvider.getUriForFile(this, "${packageName}.provider", file)
        }
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Sharing text files")
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        }
       // `uris[0]` requires at least one file in the list.
       grantUriPermission(packageName, uris[0], Intent.FLAG_GRANT_READ_URI_PERMISSION)
        PhUtils.ignoreNextAppStart()
        startActivity(Intent.createChooser(shareIntent, "Share files via"))
    }
}
