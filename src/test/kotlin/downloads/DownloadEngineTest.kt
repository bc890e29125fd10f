package downloads

import com.example.savefromNew.browser.quality.QualityPresenter.ActionAfter
import androidx.datastore.preferences.core.edit
import app.events.IsSubscriptionActiveUseCase
import app.events.SubscriptionStatusStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {
    private val s = Served()
    private val device = s.device

    @After
    fun stopKoin() { s.stop(); org.koin.core.context.GlobalContext.stopKoin() }

    @Test
    fun addedDownloadEndsSuccessWithTheFileOnStorageAndItsNotificationOpensIt() {
        s.files["clip.mp4"] = ByteArray(300_000) { it.toByte() }
        s.openMain()
        s.download("My clip_1", "mp4", "clip.mp4")
        s.waitFor("the download") { "Download complete" in device.notifications() }
        assertArrayEquals(s.files["clip.mp4"], File(s.folder, "My-clip-1.mp4").readBytes())
        device.choose("navigation_downloads")
        assertEquals(listOf("My clip_1 | Done | 300 kB / 300 kB | "), s.rows())
        device.openNotification("My-clip-1.mp4")
        assertTrue(device.log.toString(), "started outside: Intent { act=android.intent.action.VIEW dat=content://com.example.savefromNew.provider/... typ=video/*" in device.log)
    }

    @Test
    fun subscribersAudioVariantEndsAsAnMp3MadeByFfmpeg() {
        val video = File.createTempFile("song", ".mp4").apply { delete() }
        val ffmpeg = ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=1", "-f", "lavfi", "-i", "color=s=32x32:d=1",
            "-shortest", "-c:a", "aac", video.path).inheritIO().start()
        assertEquals(0, ffmpeg.waitFor())
        s.files["song.mp4"] = video.readBytes()
        s.openMain()
        // The test's own call makes the user a subscriber: for others the audio variant asks for Pro first.
        runBlocking { GlobalContext.get().get<IsSubscriptionActiveUseCase>().dataStore.edit { it[SubscriptionStatusStore.SUBSCRIPTION_STATUS_KEY] = "A" } }
        s.download("Song", "mp4", "song.mp4", ActionAfter.CONVERT)
        s.waitFor("the mp3") { "Download complete" in device.notifications() }
        assertEquals(listOf("Song.mp3"), s.folder.list()!!.filter { it.startsWith("Song") })
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", File(s.folder, "Song.mp3").path).start()
        assertEquals("mp3", probe.inputStream.bufferedReader().readText().trim())
        device.choose("navigation_downloads")
        assertTrue(s.rows().single().startsWith("Song | Done"))
    }

    @Test
    fun aFailedMp3ConversionKeepsTheDownloadedVideo() {
        s.files["broken.mp4"] = ByteArray(1000)
        s.openMain()
        runBlocking { GlobalContext.get().get<IsSubscriptionActiveUseCase>().dataStore.edit { it[SubscriptionStatusStore.SUBSCRIPTION_STATUS_KEY] = "A" } }
        s.download("Broken", "mp4", "broken.mp4", ActionAfter.CONVERT)
        device.choose("navigation_downloads")
        s.waitFor("the error") { s.rows().singleOrNull()?.startsWith("Broken | Error") == true }
        assertEquals(1000L, File(s.folder, "Broken.mp4").length())
    }

    @Test
    fun failingUrlEndsErrorAndTheNextPendingRowStarts() {
        s.files["next.mp4"] = ByteArray(50_000)
        s.openMain()
        s.download("Missing", "mp4", "missing.mp4")
        s.download("Next", "mp4", "next.mp4")
        device.choose("navigation_downloads")
        assertEquals(listOf("Missing | Preparing", "Next | Pending"), s.rows().map { it.split(" | ").take(2).joinToString(" | ") })
        s.hold.countDown()
        s.waitFor("both to end") { s.rows().none { "Pending" in it || "Downloading" in it || "Preparing" in it } }
        assertEquals(listOf("Next | Done", "Missing | Error"), s.rows().map { it.split(" | ").take(2).joinToString(" | ") })
        assertEquals(50_000L, File(s.folder, "Next.mp4").length())
    }
}
