// Stand-in for the skins website that the app's links name: serves the skin pages, render images
// and textures under stubs/site on 127.0.0.1:8765, the address that the app's resources give.
package skins.site

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

object SkinSite {
    /** Starts serving once in this JVM, though each Robolectric sandbox loads this object anew. */
    fun start() {
        if (System.getProperty(javaClass.name) != null) return
        HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0).apply {
            createContext("/") { exchange ->
                val file = File("stubs/site", exchange.requestURI.path)
                val body = if (file.isFile) file.readBytes() else null
                val type = if (file.name.endsWith(".png")) "image/png" else "text/html; charset=utf-8"
                exchange.responseHeaders.add("Content-Type", type)
                exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                body?.let { exchange.responseBody.write(it) }
                exchange.close()
            }
            start()
        }
        System.setProperty(javaClass.name, "started")
    }
}
