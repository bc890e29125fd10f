package downloads

import android.os.Environment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.quality.ui.QualityDialog
import com.example.savefromNew.browser.quality.QualityPresenter.ActionAfter
import com.example.savefromNew.browser.quality.QualityPresenter.Content
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import start.Device

/** The app on a device with a media server on this machine; downloads start from the quality dialog as the browser opens it. */
class Served {
    val device = Device()
    val files = mutableMapOf<String, ByteArray>()
    /** A missing file is answered (404) once this opens. */
    val hold = java.util.concurrent.CountDownLatch(1)
    /** Pause after each 16 KiB slice sent, so a download stays running for a while. */
    var slice = 0L
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = files[ex.requestURI.path.removePrefix("/")]
            if (body == null) { hold.await(30, java.util.concurrent.TimeUnit.SECONDS); ex.sendResponseHeaders(404, -1); ex.close(); return@createContext }
            ex.sendResponseHeaders(200, body.size.toLong())
            runCatching { ex.responseBody.use { out -> body.asList().chunked(16 * 1024).forEach { out.write(it.toByteArray()); out.flush(); Thread.sleep(slice) } } }
        }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }

    fun stop() { hold.countDown(); server.stop(0) }

    fun url(name: String) = "http://127.0.0.1:${server.address.port}/$name"

    val folder get() = File(Environment.getExternalStorageDirectory(), "DownloadHelper")

    fun openMain() {
        device.launch()
        waitFor("the first screen") { device.activity?.javaClass?.simpleName in listOf("OnboardingActivity", "MainActivity") }
        var taps = 0
        while (device.activity?.javaClass?.simpleName == "OnboardingActivity" && taps++ < 10) device.tap("btn_next")
        assertEquals("MainActivity", device.activity?.javaClass?.simpleName)
        runCatching { device.permission(true) }
    }

    /** What the browser does with a page's media: the quality dialog with the variant, then its Download button. */
    fun download(title: String, extension: String, name: String, action: ActionAfter = ActionAfter.NONE) {
        val variant = Content.Variant(action, extension, "", url(name))
        QualityDialog().apply { arguments = bundleOf("argument_download_content" to arrayListOf(Content(title, url(""), "", listOf(variant)))) }
            .show((device.activity as FragmentActivity).supportFragmentManager, null)
        device.settle()
        device.tap("btn_download")
    }

    fun waitFor(what: String, seconds: Int = 30, check: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!check()) { assertTrue("timed out waiting for $what\n${device.screen()}", System.currentTimeMillis() < end); device.settle(200) }
    }

    /** The rows of the downloads tab, top to bottom: title, status, progress, time left. */
    fun rows(): List<String> {
        device.passTime(100)
        val list = device.find("rv_downloads") as androidx.recyclerview.widget.RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }.map { row ->
            listOf("tv_title", "tv_status", "tv_progress", "tv_time").joinToString(" | ") { id ->
                row.findViewById<android.widget.TextView>(row.resources.getIdentifier(id, "id", row.context.packageName))?.text ?: "" }
        }
    }
}
