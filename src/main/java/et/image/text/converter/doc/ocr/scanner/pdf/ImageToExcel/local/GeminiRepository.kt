/*
 * Sends prompts to the Gemini generateContent endpoint and turns each reply into a Result<String>.
 * Both public suspend functions wrap their parts in one Content inside a GeminiRequest. They read
 * the model name from PhUtils.getGeminiModel() on every call and post to a path built from that
 * name. They keep only the first part's text of the first candidate. Non-2xx replies, missing text
 * and thrown exceptions all come back as Result.failure instead of propagating.
 * extractTextFromBase64 pairs a fixed table-to-JSON prompt with an image, while sendTextQuery
 * sends the caller's text alone.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.ImageToExcel.local

import android.util.Log
import et.image.text.converter.doc.ocr.scanner.pdf.Utils.PhUtils

class GeminiRepository(
    private val apiService: GeminiApiService = GeminiRetrofitClient.geminiApiService
) {
    companion object {
        private const val TAG = "GeminiRepository"
        /**
         * Asks for a bare JSON array with one object per table row, keyed by column index strings
         * "0", "1" and so on. It asks for empty values in empty cells, the last header row when
         * headings are nested, and no surrounding text or code fence. The reply is returned to
         * callers as raw text, unparsed.
         */
        private const val PROMPT_TEXT = """
Extract text from given image as rows and columns and make keys and values in double quotes. Don't send any extra text like explanation or headings, just the JSON code. I repeat, need only JSON, also don't add json in start of response.The JSON format should be like below. No Extra Changes in json format but you can extend rows and columns according to data and give empty space in empty cell, also dont even use ```json in start or end. if there are nested rows in heading consider last one. Just like this:[{'0': 'row1-column1','1': 'row1-column2','2': 'row1-column3','3': 'row1-column4','4': 'row1-column5','5': 'row1-column6',},{'0': 'row2-column1','1': 'row2-column2','2': 'row2-column3','3': 'row2-column4','4': 'row2-column5','5': 'row2-column6',},] it can have more then these rows and columns its just a format.
"""
    }
    
    /**
     * Builds the endpoint path for Gemini API requests
     * @param model The model name to use
     * @return The complete endpoint path
     */
    private fun buildGenerateContentEndpoint(model: String): String {
        // Relative to the Retrofit base URL, so model "abc" gives
        // "v1beta/models/abc:generateContent" appended after the host's trailing "/".
        return "v1beta/models/${model}:generateContent"
    }
    
    /**
     * The text part comes before the image part, and the image is labelled image/jpeg whatever its
     * base64 data actually encodes.
     */
    private fun createGeminiRequest(promptText: String, base64Image: String): GeminiRequest {
        val parts = listOf(
            Part.TextPart(text = promptText),
            Part.InlineDataPart(
                inlineData = InlineData(
                    mimeType = "image/jpeg",
                    data = base64Image
                )
            )
        )
        
        val content = Content(parts = parts)
        return GeminiRequest(contents = listOf(content))
    }
    
    private fun createTextOnlyRequest(textPrompt: String): GeminiRequest {
        val parts = listOf(
            Part.TextPart(text = textPrompt)
        )
        
        val content = Content(parts = parts)
        return GeminiRequest(contents = listOf(content))
    }
    
    private fun extractTextFromResponse(response: GeminiResponse?): String? {
        // Any null link in the chain, or an empty candidates or parts list, yields null, which
        // both callers report as an invalid response.
        return response?.candidates?.firstOrNull()?.content?.parts?.firstOrNull()?.text
    }
    
    suspend fun extractTextFromBase64(base64Image: String): Result<String> {
        return try {
            val promptText = PROMPT_TEXT
            val request = createGeminiRequest(promptText, base64Image)
            // Read per request, so a changed model value takes effect on the next call without
            // rebuilding the client.
            val model = PhUtils.getGeminiModel()
            Log.d(TAG, "Sending request to Gemini API with model: $model")
            val response = apiService.generateContent(buildGenerateContentEndpoint(model), request)
            if (response.isSuccessful) {
                val text = extractTextFromResponse(response.body())
                if (text != null) {
                    Log.d(TAG, "Successfully extracted text from image")
                    Result.success(text)
                } else {
                    val errorMsg = "Empty or invalid response from Gemini API"
                    Log.e(TAG, errorMsg)
                    Result.failure(Exception(errorMsg))
                }
            } else {
                // The error body can be read only once, and a missing body becomes "" so the
                // message still builds.
                val errorBody = response.errorBody()?.string() ?: ""
                val errorMsg = "API request failed: ${response.code()} - ${response.message()}$errorBody"
                Log.e(TAG, errorMsg)
                Result.failure(Exception(errorMsg))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error extracting text from image", e)
            Result.failure(e)
        }
    }
    suspend fun sendTextQuery(textPrompt: String): Result<String> {
        return try {
            // Only a zero-length prompt is rejected before any network call, so a prompt of spaces
            // is still sent.
            if (textPrompt.isEmpty()) {
                return Result.failure(Exception("Text prompt is required"))
            }
            
            val request = createTextOnlyRequest(textPrompt)
            val model = PhUtils.getGeminiModel()
            Log.d(TAG, "Sending text-only request to Gemini API (scanner) with model: $model")
            
            val response = apiService.generateContent(buildGenerateContentEndpoint(model), request)
            
            if (response.isSuccessful) {
                val text = extractTextFromResponse(response.body())
                if (text != null) {
                    Log.d(TAG, "Successfully received response from Gemini")
                    val scannerResponse = ScannerGeminiResponse(
                        id = "gemini-${System.currentTimeMillis()}",
                        created = System.currentTimeMillis() / 1000,
                        response = text,
                        status = "success"
                    )
                    
                    // Only the text is returned, and the id and timestamp built above do not reach
                    // the caller.
                    Result.success(scannerResponse.response)
                } else {
                    val errorMsg = "Empty or invalid response from Gemini API"
                    Log.e(TAG, errorMsg)
                    Result.failure(Exception(errorMsg))
                }
            } else {
                val errorBody = response.errorBody()?.string() ?: ""
                val errorMsg = "API request failed: ${response.code()} - ${response.message()}$errorBody"
                Log.e(TAG, errorMsg)
                Result.failure(Exception(errorMsg))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error processing text query", e)
            Result.failure(e)
        }
    }
}
