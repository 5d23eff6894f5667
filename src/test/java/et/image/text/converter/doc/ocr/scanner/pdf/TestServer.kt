package et.image.text.converter.doc.ocr.scanner.pdf

import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import server.LocalApiServer

/**
 * The server stand-in, one for the test JVM, with the app's configuration pointed at it. Each Robolectric
 * sandbox loads its own copy of this object, so the server's stop handle is kept in the system properties.
 */
object TestServer {
    private val props = System.getProperties()

    val port: Int = synchronized(props) {
        props["test.server.stop"] ?: start(0)
        System.getProperty("base_api_url").substringAfterLast(":").toInt()
    }

    private fun start(port: Int) {
        val server = LocalApiServer.start(port)
        props["test.server.stop"] = Runnable { server.stop() }
        System.setProperty("base_api_url", server.baseUrl())
        System.setProperty("gemini_base_url", server.baseUrl())
    }

    /** Stops the server, runs [block] against nothing listening, then starts it again on the same port. */
    fun <T> down(block: () -> T): T = synchronized(props) {
        (props["test.server.stop"] as Runnable).run()
        try {
            block()
        } finally {
            start(port)
        }
    }

    /** A JPEG of black printed lines on white, for the recognizer. */
    fun textImage(file: File, vararg lines: String): File {
        System.setProperty("java.awt.headless", "true")
        val img = BufferedImage(900, 90 + 70 * lines.size, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, img.width, img.height)
        g.color = Color.BLACK
        g.font = Font(Font.SANS_SERIF, Font.PLAIN, 44)
        lines.forEachIndexed { i, s -> g.drawString(s, 30, 80 + 70 * i) }
        g.dispose()
        ImageIO.write(img, "jpg", file)
        return file
    }
}
