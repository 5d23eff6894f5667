package R8

import kotlinx.serialization.SerializationException as j_2

import java.util.ArrayList

/**
 * Carries the list of missing fields along with the message and cause.
 */
class MissingFieldException(@JvmField val missingFields: ArrayList<Any?>, message: String?, cause: MissingFieldException?) : j_2(message, cause)
