package evsanix.asset

/** Turns an image URL as written into the one to load. */
internal interface Deserializer {
    fun resolve(imageUrl: String): String
}
