package et.image.text.converter.doc.ocr.scanner.pdf.Activities

import androidx.lifecycle.Observer

/**
 * Passes each emitted value, including null, to function unchanged.
 */
class ResultActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
override fun onChanged(value: Any?) {
function(value)
}

// Observers wrapping the same function are treated as equal
override fun equals(other: Any?): Boolean {
return other is ResultActivityObserver && function == other.function
}

override fun hashCode(): Int {
return function.hashCode()
}
}
