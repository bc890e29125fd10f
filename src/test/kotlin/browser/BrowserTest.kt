package browser

import android.net.Uri
import android.webkit.WebView
import app.remote.LocalWorkerInterceptor
import com.example.savefromNew.browser.quality.QualityPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Device
import java.io.File
import java.nio.file.Files

/** The browser tab from the start: home, a page's media, the quality dialog (worker/api answered by the stand-in). */
@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    private val device = Device()
    private val dir: File = Files.createTempDirectory("site").toFile()
    private val server = device.serve(dir.path, 0)
    private val base = "http://127.0.0.1:${server.address.port}"

    @Before
    fun local() { System.setProperty("worker.local", "1") }

    @After
    fun stopKoin() {
        device.activity?.finish()
        device.settle()
        server.stop(0)
        listOf("worker.local", "worker.youtube.dir", "worker.signature.key", "remote.config").forEach(System::clearProperty)
        org.koin.core.context.GlobalContext.stopKoin()
    }

    private fun home() {
        device.launch()
        device.passTime(2000)
        device.tap("btn_next")
        device.choose("navigation_browser")
        runCatching { device.tap("btn_url_tooltip") } // the tooltips show once, on the first home and browser screens
    }

    private fun loaded() = shadowOf(device.find("wv_content") as WebView).lastLoadedUrl

    @Test
    fun typedTextOpensSearchAndUrlOpensBrowser() {
        home()
        device.type("et_url", "funny cats")
        assertEquals("https://google.com/search?q=funny%20cats", loaded())
        device.type("et_url", "vimeo.com/1")
        assertEquals("http://vimeo.com/1", loaded())
    }

    @Test
    fun textBeginningWithHttpIsSearchedForAndTheSearchIsEncoded() {
        home()
        device.type("et_url", "http cats")
        assertEquals("https://google.com/search?q=http%20cats", loaded())
        device.type("et_url", "http cats & dogs")
        assertEquals("https://google.com/search?q=http%20cats%20%26%20dogs", loaded())
    }

    /** A page that links two videos is opened, loaded and its media found; the FAB opens the quality dialog. */
    private fun qualityDialog() {
        val page = "https://m.facebook.com/watch/?v=7"
        File(dir, "page.html").writeText("<html><head><title>Cats</title></head><body>" +
            "<video src=\"$base/cats_720p.mp4\"></video><a href=\"$base/cats_360p.mp4\">small</a></body></html>")
        device.webPages[page] = File(dir, "page.html")
        home()
        device.type("et_url", page)
        runCatching { device.tap("btn_download_tooltip") }
        device.loadPages()
        device.tap("fab")
    }

    @Test
    fun pageWithMediaLinkEndsInQualityDialogListingIt() {
        qualityDialog()
        val texts = device.visibleTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("(720p)", "(360p)", "(mp3)", "Download")))
    }

    @Test
    fun choosingVariantAndDownloadSendsAddCommandWithItsUrl() {
        qualityDialog()
        device.tap("(360p)")
        device.tap("btn_download")
        device.passTime(1000) // the Wi-Fi advice check reads the app's preferences first
        val intent = device.startedServices.last()
        assertEquals("command_add", intent.getStringExtra("extra_command"))
        val download = intent.getParcelableArrayListExtra<QualityPresenter.Download>("extra_download")!!.single()
        assertEquals("$base/cats_360p.mp4", download.url)
        assertEquals(QualityPresenter.ActionAfter.NONE, download.actionAfter)
    }

    /** A YouTube page: Download runs the status answer's n function; the add command's URL carries the n it made. */
    @Test
    fun youtubeDownloadSendsAddCommandWithTransformedN() {
        val media = File(dir, "media").apply { mkdir() }
        ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=d=1:s=640x360", "-f", "lavfi", "-i", "sine=d=1",
            "-shortest", File(media, "ridge-360p.mp4").path).start().waitFor()
        File(dir, "remote.properties").writeText("signature_key=gullwing-77\n")
        mapOf("worker.youtube.dir" to media.path, "worker.signature.key" to "gullwing-77",
            "remote.config" to File(dir, "remote.properties").path).forEach(System::setProperty)
        home()
        device.type("et_url", "https://m.youtube.com/watch?v=Rdg3Wlk0Nn1")
        device.loadPages()
        device.tap("fab")
        device.tap("btn_download")
        device.passTime(1000)
        device.loadPages() // the dialog's WebView runs the function
        val intent = device.startedServices.last()
        assertEquals("command_add", intent.getStringExtra("extra_command"))
        val url = Uri.parse(intent.getParcelableArrayListExtra<QualityPresenter.Download>("extra_download")!!.single().url)
        val stub = LocalWorkerInterceptor()
        assertEquals(stub.transform(stub.nParam("Rdg3Wlk0Nn1")), url.getQueryParameter("n"))
    }
}
