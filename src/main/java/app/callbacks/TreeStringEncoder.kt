/*
 * Writes one string into the shared tree as a literal node, tagged with the given descriptor,
 * under the key fixed at construction.
 */
package app.callbacks

import app.core.EncoderModule
import app.descriptors.SerialDescriptor
import app.encoding.BaseEncoder
import app.json.JsonLiteralNode

/** Writes a single string value into [tree] under [key]. */
class TreeStringEncoder(val tree: Context2, val key: String, val descriptor: SerialDescriptor) : BaseEncoder() {

    override val serializersModule: EncoderModule
        get() = tree.settings.module

    override fun encodeString(value: String) {
        val node = JsonLiteralNode(value, false, descriptor)
        // No check is made here on whether key already holds a node.
        tree.emit(node, key)
    }
}
