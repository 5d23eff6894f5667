/*
 * Runs one of three two-argument bodies picked by caseId. Case 0 looks up a serializer for a class
 * and its type arguments through e3.d_2; the others forward both arguments to coroutine helpers.
 */
package R8

import C7.y_2

import kotlinx.coroutines.internal.c0_2
import kotlinx.coroutines.m1_2

// Several two-argument lambda bodies merged into one class; caseId selects the body.
class k_2(val caseId: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (caseId) {
            0 -> {
                val clazz = arg1 as H8.c_2<*>
                val types = arg2 as List<*>
                // The !! throws NullPointerException when e3.d_2.y returns null for these types.
                return e3.d_2.s(clazz, e3.d_2.y(Y8.b_2.a, types, true)!!, y_2(types, 2))
            }
            1 -> return kotlinx.coroutines.debug.internal.b_2.a(arg1, arg2)
            else -> return c0_2.a(arg1 as m1_2?, arg2 as q8.f_2.a_2?)
        }
    }
}
