package downloads

import app.bridge.DownloadsManager.DownloadStatus
import com.example.savefromNew.browser.quality.QualityPresenter.ActionAfter
import com.example.savefromNew.common.db.Database
import download.db.DownloadEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class DownloadsTabTest {
    private val s = Served()
    private val device = s.device

    @After
    fun stopKoin() { s.stop(); org.koin.core.context.GlobalContext.stopKoin() }

    /** Rows already in the app's table, as an earlier run of the app left them. */
    private fun stored(vararg rows: Pair<String, DownloadStatus>) = runBlocking {
        org.koin.core.context.GlobalContext.get().get<Database>().dao.insertAll(rows.map { (name, status) ->
            DownloadEntity(status, 1_048_576, 2_097_152, 3_725_000, s.url("$name.mp4"), "", s.url(""), name, "mp4", ActionAfter.NONE, "/sdcard/DownloadHelper/$name.mp4")
        })
    }

    @Test
    fun rowsComeOutInStatusOrderWithTheirSizesAndTimeLeft() {
        s.openMain()
        stored("a" to DownloadStatus.SUCCESS, "b" to DownloadStatus.PAUSED, "c" to DownloadStatus.ERROR, "d" to DownloadStatus.PENDING,
            "e" to DownloadStatus.RUNNING, "f" to DownloadStatus.SUCCESS, "g" to DownloadStatus.CONVERTING)
        device.choose("navigation_downloads")
        assertEquals(listOf("e | Downloading | 1.05 MB / 2.10 MB | 62:05", "g | Converting", "d | Pending", "b | Paused", "f | Done", "c | Error", "a | Done"),
            s.rows().map { if (it.startsWith("e")) it else it.split(" | ").take(2).joinToString(" | ") })
    }

    @Test
    fun pauseFromTheMenuPausesTheDownloadAndResumeFinishesIt() {
        s.files["long.mp4"] = ByteArray(2_000_000) { 7 }
        s.slice = 50
        s.openMain()
        s.download("Long", "mp4", "long.mp4")
        device.choose("navigation_downloads")
        s.waitFor("progress") { s.rows().single().let { "Downloading" in it && " / " in it } }
        assertTrue(device.notifications(), device.notifications().contains(Regex("Long.mp4 \\| Downloading \\| \\d+%")))
        device.tap("tv_title")
        device.tap("Pause")
        s.waitFor("the pause") { s.rows().single().startsWith("Long | Paused") }
        s.slice = 0
        device.tap("tv_title")
        device.tap("Resume")
        s.waitFor("the end") { s.rows().single().startsWith("Long | Done") }
        assertTrue(s.folder.listFiles()!!.any { it.readBytes().contentEquals(s.files["long.mp4"]) })
    }

    @Test
    fun removeFromTheMenuCancelsTheDownloadAndDeletesTheRowThenTheEmptyStateOpensTheBrowser() {
        s.files["long.mp4"] = ByteArray(2_000_000)
        s.slice = 50
        s.openMain()
        s.download("Long", "mp4", "long.mp4")
        device.choose("navigation_downloads")
        s.waitFor("progress") { s.rows().single().let { "Downloading" in it && " / " in it } }
        device.tap("tv_title")
        device.tap("Remove")
        s.waitFor("the row to go") { s.rows().isEmpty() }
        val size = File(s.folder, "Long.mp4").length()
        device.passTime(1000)
        assertEquals("the download stopped", size, File(s.folder, "Long.mp4").length())
        device.tap("btn_download")
        assertTrue(device.find("navigation_browser").isSelected)
    }

    @Test
    fun clearLeavesOnlyUnfinishedRows() {
        s.openMain()
        stored("a" to DownloadStatus.SUCCESS, "b" to DownloadStatus.PAUSED, "c" to DownloadStatus.ERROR)
        device.choose("navigation_downloads")
        device.choose("action_clear")
        device.tap("OK")
        s.waitFor("the clear") { s.rows().size == 1 }
        assertEquals("b | Paused", s.rows().single().split(" | ").take(2).joinToString(" | "))
    }
}
