/*
 * Applies one of several unrelated conversions to its single argument, chosen by switch_id, which
 * is fixed when the object is constructed. Each branch casts the argument to the type it expects,
 * so a mismatched argument throws ClassCastException. Any id other than 0–4 is treated as a
 * contest outcome and logged.
 */
package app.dispatch

import contest.ContestService
import helpers.SharedHelpers
import keys.KeyFactory
import kotlinx.coroutines.K_2
import kotlinx.coroutines.debug.internal.g_2
import logging.AppLogger
import maps.KeyedEntry
import serialization.ClassChecks
import serializers.OpenPolymorphicSerializer
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

class DispatchFunction(val switch_id: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (switch_id) {
        0 -> {
            // Joins the pair as "key=value", or returns just the key when the value is null. For
            // example, ("page", 3) gives "page=3" and ("page", null) gives "page".
            @Suppress("UNCHECKED_CAST")
            (p1 as Pair<String?, Any?>).run { if (second != null) first + "=" + second.toString() else first }
        }
        // The string key is converted through KeyFactory; the value is carried over unchanged.
        1 -> {
            (p1 as Map.Entry<*, *>).run { KeyedEntry(KeyFactory.fromString(key as String), value) }
        }
        2 -> {
            // Falls back to a polymorphic serializer when no direct one is found
            (p1 as KClass<*>).run { SharedHelpers.serializerFor(this) ?: if (ClassChecks.canBePolymorphic(this)) OpenPolymorphicSerializer(this) else null }
        }
        3 -> {
            K_2.a_2.a(p1 as CoroutineContext.Element)
        }
        4 -> {
            g_2.b(p1 as g_2.a_2)
        }
        else -> {
            (p1 as ContestService.Outcome).run {
                AppLogger.instance.log("On contest done. Code: ${code} Message: ${message}")
            }
            Unit
        }

    }

}
