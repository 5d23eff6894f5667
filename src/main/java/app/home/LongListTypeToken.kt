/*
 * A Gson TypeToken that captures the generic type List<Long>, so Gson can serialise a list of ids
 * with its element type.
 */
package app.home

import com.google.gson.reflect.TypeToken

class LongListTypeToken :
    TypeToken<List<Long>>()
