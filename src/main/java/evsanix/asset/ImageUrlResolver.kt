package evsanix.asset

internal class ImageUrlResolver : Deserializer {

    override fun resolve(imageUrl: String): String = when {
        imageUrl.startsWith("evsanix-asset") ->
            // provide image url to assets file
            "file:///android_asset/evsanix/" + imageUrl.substringAfter("evsanix-asset://")
        else -> imageUrl // return regular image url
    }
}
