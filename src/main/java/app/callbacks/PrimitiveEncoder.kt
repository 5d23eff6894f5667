/*
 * Encodes Byte, Short, Int and Long values as unsigned decimal text and puts each into the shared
 * tree as a literal node under the one key given at construction. The tree's module is read once,
 * when the encoder is built.
 */
package app.callbacks

import app.core.EncoderModule
import app.encoding.BaseEncoder
import app.json.JsonLiteralNode
import app.modules.SerialModule

/** Writes numbers into [tree] under [key] as unquoted unsigned literals. */
class PrimitiveEncoder(val tree: Context2, val key: String) : BaseEncoder() {

    val module: SerialModule = tree.settings.module

    override val serializersModule: EncoderModule
        get() = module

    /**
     * toUnsignedInt keeps the 16 bits without sign extension, so Short -1 is written as 65535.
     */
    override fun encodeShort(value: Short) = encodeValue(java.lang.Short.toUnsignedInt(value).toString())
    /**
     * Int -1 is written as 4294967295.
     */
    override fun encodeInt(value: Int) = encodeValue(Integer.toUnsignedString(value))
    /**
     * Byte -128 is written as 128.
     */
    override fun encodeByte(value: Byte) = encodeValue(java.lang.Byte.toUnsignedInt(value).toString())
    /**
     * Long -1 is written as 18446744073709551615, which no signed Long can hold.
     */
    override fun encodeLong(value: Long) = encodeValue(java.lang.Long.toUnsignedString(value))

    fun encodeValue(value: String) {
        val node = JsonLiteralNode(value, false, null)
        tree.emit(node, key)
    }
}
