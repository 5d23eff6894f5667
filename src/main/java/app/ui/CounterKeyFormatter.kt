package app.ui

/** Log label of a free-use counter: the key prefix then the count, e.g. "COUNTER_IMAGE_TEXT::5". */
object CounterKeyFormatter {
    fun format(count: Int, prefix: String): String = prefix + count
}
