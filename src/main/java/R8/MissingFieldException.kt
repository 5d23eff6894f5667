/*
 * Serialization exception that carries the list of missing fields along with its message and
 * optional cause.
 */
package R8

import kotlinx.serialization.SerializationException

import java.util.ArrayList

class MissingFieldException(@JvmField val missingFields: ArrayList<Any?>, message: String?, cause: MissingFieldException?) : SerializationException(message, cause)
