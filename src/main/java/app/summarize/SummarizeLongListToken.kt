package app.summarize

import com.google.gson.reflect.TypeToken

/**
 * Provides a TypeToken for a List<Long>.
 *
 * Used with Gson to correctly deserialize generic collections.
 */
class SummarizeLongListToken : TypeToken<List<Long>>()
