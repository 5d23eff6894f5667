// Replacement for Firebase ML Vision text recognition (not served): writes the bitmap to a temp PNG and runs `tesseract <png> stdout`.
package com.google.firebase.ml.vision.text

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

class FirebaseVisionTextRecognizer internal constructor() {
    /** Recognizes off the main thread; the listeners run on the main thread. */
    fun processImage(image: FirebaseVisionImage): Task<FirebaseVisionText> =
        Tasks.call(executor) { recognize(image.bitmap) }

    private fun recognize(bitmap: Bitmap): FirebaseVisionText {
        val png = File.createTempFile("ocr", ".png")
        try {
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val process = ProcessBuilder("tesseract", png.path, "stdout")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .apply { environment()["OMP_THREAD_LIMIT"] = "1" }
                .start()
            val output = process.inputStream.bufferedReader().readText()
            if (process.waitFor() != 0) throw IOException("tesseract exited with ${process.exitValue()}")
            return FirebaseVisionText(output.replace("\u000c", "").trim())
        } finally {
            png.delete()
        }
    }

    private companion object {
        val executor = Executors.newCachedThreadPool { Thread(it, "tesseract").apply { isDaemon = true } }
    }
}

/** The recognized text; tesseract's blank-line separated paragraphs are the blocks. */
class FirebaseVisionText(val text: String) {
    val textBlocks: List<TextBlock> = text.split(Regex("\\n\\s*\\n")).filter { it.isNotBlank() }.map { TextBlock(it.trim()) }

    class TextBlock(val text: String)
}
