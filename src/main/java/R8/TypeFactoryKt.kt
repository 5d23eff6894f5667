/*
 * Resolves a serializer for a reflected KType. It looks in shared caches first, then builds one
 * from the class, its type arguments and the module's contextual registrations, and wraps the
 * result for nullable types. Types without arguments use per-class caches. Parametrized types use
 * caches keyed by class and argument types, unless the module bypasses caching. On a miss it tries
 * a compiled serializer, then a contextual one, then a polymorphic serializer for interfaces, and
 * returns null if all of these fail.
 */
package R8

import builtins.NullableSerializers

import kotlin.reflect.KType

import lookup.SerializerLookup

import modules.SerializerModule

import platform.ClassKinds
import platform.TypeClasses

@Suppress("UNCHECKED_CAST")
fun createType(context: SerializerModule, type: KType, failOnMissing: Boolean): Serializer<Any>? {
    val clazz = TypeClasses.classOf(type)
    val nullable = type.isMarkedNullable
    val arguments = type.arguments
    // A star projection has no type, so any such argument throws IllegalArgumentException instead
    // of being resolved.
    val argumentsTypes = arguments.map { projection ->
        requireNotNull(projection.type) {
            "Star projections in type arguments are not allowed, but had ${projection.type}"
        }
    }
    val noArguments = emptyList<Serializer<*>>()
    val slowObj = if (argumentsTypes.isEmpty()) {
        // An interface with a contextual registration skips the per-class cache, so the
        // construction below can return the module's registration.
        if (ClassKinds.isInterface(clazz) && context.getContextual(clazz, noArguments) != null) {
            null
        } else {
            if (nullable)
                SerializerCaches.nullableSerializers.get(clazz)
            else
                SerializerCaches.serializers.get(clazz)
        }
    } else if (!context.bypassesCache()) {
        val cached = if (nullable)
            SerializerCaches.nullableParametrizedSerializers.get(clazz, argumentsTypes)
        else
            SerializerCaches.parametrizedSerializers.get(clazz, argumentsTypes)
        cached.getOrNull()
    } else {
        null
    }
    if (slowObj != null) {
        return slowObj as Serializer<Any>
    }

    val baseType = if (argumentsTypes.isEmpty()) {
        SerializerLookup.compiledSerializer(clazz)
            ?: context.getContextual(clazz, noArguments)
            ?: if (ClassKinds.isInterface(clazz)) PolymorphicSerializer(clazz) else null
    } else {
        // If any argument serializer can't be resolved, the whole type resolves to null;
        // failOnMissing is passed through to that lookup.
        val qualifier = SerializerLookup.serializersForParameters(context, argumentsTypes, failOnMissing) ?: return null
        SerializerLookup.parametrizedSerializer(clazz, qualifier) { argumentsTypes[0].classifier }
            ?: context.getContextual(clazz, qualifier) ?: if (ClassKinds.isInterface(clazz)) PolymorphicSerializer(
                clazz
            ) else null
    } ?: return null
    return (if (nullable) NullableSerializers.nullable(baseType) else baseType) as Serializer<Any>
}
