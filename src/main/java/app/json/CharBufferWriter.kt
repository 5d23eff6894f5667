/*
 * Either appends JSON text to a growable character array or, when built with a maximum size, acts
 * as a fixed-size object pool; the constructor sets mode and the array type. The character methods
 * and the pool methods share buffer and size, so each set of methods only works on an instance of
 * its own mode.
 */
package app.json

import serialization.EscapeTables
import serialization.JsonWriter

// Mode 1 writes characters into the buffer, mode 0 keeps a pool of objects in it.
open class CharBufferWriter : JsonWriter {
    var buffer: Any? = null
    /**
     * Counts characters written in mode 1, or occupied pool slots in mode 0.
     */
    var size = 0
    val mode: Int

    constructor() {
        mode = 1
        buffer = CharArray(0)
    }

    constructor(max: Int) {
        mode = 0
        if (max <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        buffer = arrayOfNulls<Any>(max)
    }

    /**
     * Pops the most recently released object and nulls its slot, so the pool keeps no reference to
     * it; returns null when the pool is empty.
     */
    open fun acquire(): Any? {
        if (size > 0) {
            @Suppress("UNCHECKED_CAST")
            val b = buffer as Array<Any?>
            val lastPooledIndex: Int = --size
            val instance = b[lastPooledIndex]
            b[lastPooledIndex] = null
            return instance
        }
        return null
    }

    override fun writeChar(c: Char) {
        ensureCapacity(size, 1)
        (buffer as CharArray)[size++] = c
    }

    override fun writeQuoted(text: String) {
        // Reserves room for the text plus both quotes, and ensureCapacity keeps one spare slot
        // beyond that, so textEnd is always a valid index. Example: size 3 with text "ab" puts the
        // quotes at 3 and 6 and leaves size 7.
        val finalLength = text.length + 2
        ensureCapacity(size, finalLength)
        val b = buffer as CharArray
        val startSize = size
        val textStart = startSize + 1
        b[startSize] = '"'
        val textLength = text.length
        text.toCharArray(b, textStart, 0, textLength)
        val textEnd = textLength + textStart
        for (bStartSize in textStart until textEnd) {
            val ch: Char = b[bStartSize]
            val escapeChars = EscapeTables.escapeMarkers
            if (ch.code < escapeChars.size && escapeChars[ch.code].toInt() != 0) {
                // Slow path: the text is rewritten from the first char that needs escaping.
                var position = bStartSize
                // Restarts at the first flagged char and overwrites the copy from there. Marker 1
                // writes the escapeStrings entry, any other nonzero marker writes a backslash plus
                // the marker as a char, and zero copies the char unchanged.
                for (i in bStartSize - textStart until text.length) {
                    // Growth replaces the array, so buffer is re-read after this call instead of
                    // using the stale b.
                    ensureCapacity(position, 2)
                    val c = text[i]
                    val markers = EscapeTables.escapeMarkers
                    if (c.code < markers.size) {
                        val escapeChar = markers[c.code]
                        if (escapeChar.toInt() != 0) {
                            if (escapeChar.toInt() == 1) {
                                // Unicode representation
                                val escaped = EscapeTables.escapeStrings[c.code]!!
                                ensureCapacity(position, escaped.length)
                                escaped.toCharArray(buffer as CharArray, position, 0, escaped.length)
                                position += escaped.length
                                size = position
                                continue
                            }
                            // Escaped char
                            val array = buffer as CharArray
                            array[position] = '\\'
                            array[position + 1] = escapeChar.toInt().toChar()
                            position += 2
                            size = position
                            continue
                        }
                    }
                    // Normal char
                    (buffer as CharArray)[position++] = c
                }
                // Plain chars do not update size, so the closing quote and the final size are
                // taken from position.
                ensureCapacity(position, 1)
                (buffer as CharArray)[position] = '"'
                size = position + 1
                return
            }
        }
        // After bulk scanning all chars are allowed - write closing delimiter
        b[textEnd] = '"'
        size = textEnd + 1

    }

    override fun writeRaw(text: String) {
        val textLength = text.length
        if (textLength == 0) {
            return
        }
        ensureCapacity(size, textLength)
        val b = buffer as CharArray
        text.toCharArray(b, size, 0, text.length)
        size += textLength
    }

    override fun writeLong(v: Long) {
        writeRaw(v.toString())
    }

    /**
     * Grows when the length is not above amount + newAmount, to the larger of that sum and twice
     * amount. Example: amount 2 and newAmount 1 give length 4.
     */
    fun ensureCapacity(amount: Int, newAmount: Int) {
        val minimum = amount + newAmount
        val b = buffer as CharArray
        if (b.size <= minimum) {
            val doubled = amount * 2
            buffer = b.copyOf(if (minimum < doubled) doubled else minimum)
        }
    }

    /**
     * Throws through check if this same object is already pooled, and returns false and drops the
     * object when every slot is full.
     */
    open fun release(instance: Any): Boolean {
        @Suppress("UNCHECKED_CAST")
        val b = buffer as Array<Any?>

        for (i in 0 until size) {
            check(b[i] !== instance) { "Already in the pool!" }
        }
        if (size < b.size) {
            b[size++] = instance
            return true
        }
        return false
    }

    /**
     * In pool mode this falls back to the default object string.
     */
    override fun toString(): String {
        return when(mode) {
            1 -> String(buffer as CharArray, 0, size)
            else -> super.toString()
        }
    }

}
