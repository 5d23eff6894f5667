/*
 * Pairs a request URL with an ordered map of header names to values of any type.
 */
package app.proxy

internal data class ProxyApiRequest(
    val url: String,
    val headers: LinkedHashMap<String, *>,
)
