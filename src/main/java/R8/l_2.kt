/*
 * Runs one of three two-argument bodies picked by caseId. Case 0 resolves a serializer for a class
 * with type arguments and wraps it with S8.a_2.b, while the others forward to coroutine helpers.
 */
package R8

import C7.v_2

import kotlinx.coroutines.J_2

// Several two-argument lambda bodies merged into one class; caseId selects the body.
class l_2(val caseId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (caseId) {
            0 -> {
                val clazz = arg1 as H8.c_2<*>
                val types = arg2 as List<*>
                val serializer = e3.d_2.s(clazz, e3.d_2.y(Y8.b_2.a, types, true)!!, v_2(types, 5))
                // A null lookup result is returned as null rather than wrapped.
                return if (serializer != null) S8.a_2.b(serializer) else null
            }
            1 -> return J_2.b(arg1 as q8.f_2?, arg2 as q8.f_2.a_2?)
            else -> return kotlinx.coroutines.debug.internal.b_2.b(arg1, arg2)
        }
    }
}
