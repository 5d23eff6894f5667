/*
 * A kotlin.jvm.internal.FunctionReference that acts as a Boolean callback, forwarding each call to
 * callingAdapterFunction on its receiver cast to FragmentHome.
 */
package app.home

import kotlin.jvm.internal.FunctionReference

class AdapterCallbackReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReference(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
),
    (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
        (receiver as FragmentHome).callingAdapterFunction(p0)
    }
}
