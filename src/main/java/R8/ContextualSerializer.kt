/*
 * Finds the serializer for kClass at run time: both directions ask the encoder's or decoder's a()
 * via I(kClass, serializers), and fall back to q0_2.d(kClass) when that returns null.
 */
package R8

import R8.a_2

import V8.q0_2

class ContextualSerializer<T : Any>(
    @JvmField val kClass: kotlin.jvm.internal.e_2,
    serializers: Array<out KSerializer<*>>
) : KSerializer<T> {

    @JvmField
    val serializers: List<KSerializer<*>> = m8.j_2.a(serializers)

    /**
     * The builder lambda is a_2 case 0, which sets the builder's b field to s_2.b.
     */
    @JvmField
    val descriptor: T8.b_2 = T8.b_2(T8.i.b("kotlinx.serialization.ContextualSerializer", T8.j_2.a_2.a, emptyArray<T8.e_2>(), a_2(this, 0)), kClass)

    override fun deserialize(decoder: U8.d_2): T {
        val contextual = decoder.a()
        val kClass = this.kClass
        @Suppress("UNCHECKED_CAST")
        return decoder.k(contextual.I(kClass, serializers) ?: q0_2.d(kClass))
    }

    override fun getDescriptor(): T8.e_2 {
        return descriptor
    }

    override fun serialize(encoder: U8.e_2, value: T) {
        val contextual = encoder.a()
        val kClass = this.kClass
        encoder.w(contextual.I(kClass, serializers) ?: q0_2.d(kClass), value)
    }
}
