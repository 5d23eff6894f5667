package et.image.text.converter.doc.ocr.scanner.pdf

import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import server.LocalApiServer

/** The server stand-in, started once for the test JVM, with the app's configuration pointed at it. */
object TestServer {
    var server: LocalApiServer = LocalApiServer.start(0).also {
        System.setProperty("base_api_url", it.baseUrl())
        System.setProperty("gemini_base_url", it.baseUrl())
    }

    /** Stops the server, runs [block] against nothing listening, then starts it again on the same port. */
    fun <T> down(block: () -> T): T {
        val port = server.port()
        server.stop()
        try {
            return block()
        } finally {
            server = LocalApiServer.start(port)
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
