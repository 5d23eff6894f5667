/*
 * Wraps a Kotlin function as a LiveData Observer, passing on each value and exposing the function
 * so that equality depends on the wrapped function.
 */
package et.image.text.converter.doc.ocr.scanner.pdf.Fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FragmentHomeObserverAdapter<T>(private val function: Function1<T, Unit>) :
    Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * LiveData calls this with each new value, which goes to the function unchanged.
     */
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashing the same delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
