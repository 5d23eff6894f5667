package filter

/** Accepts or rejects an input value. */
interface Filter {
    fun matches(value: String): Boolean
}
