package R8

import C7.v_2

import m8.s_2

/**
 * The descriptor and toString both depend on baseClass, so instances with different base classes
 * describe themselves differently.
 */
public class PolymorphicSerializer<T : Any>(
    // The base class to be polymorphic with
    @JvmField val baseClass: H8.c_2<T>
) : V8.b_2<T>() {

    @JvmField
    val serializersModule = s_2.b

    // The descriptor is built on first access
    private val descriptorLazy = lazy(LazyThreadSafetyMode.PUBLICATION, v_2(this, 4))

    override fun a(): H8.c_2<T> {
        return baseClass
    }

    override fun getDescriptor(): T8.e_2 {
        return descriptorLazy.value
    }

    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
