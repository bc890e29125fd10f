package player

import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Device
import java.io.File
import java.nio.file.Files

/** The media player, opened as a user opens it: from the Files tab, on files made here with ffmpeg. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val device = Device()

    @After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()

    private fun make(name: String, vararg input: String) = File(Files.createTempDirectory("media").toFile(), name).also {
        val p = ProcessBuilder(listOf("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi") + input + it.path).inheritIO().start()
        assertEquals(0, p.waitFor())
    }

    /** Puts song2, song1 and a clip (newest first in the list) into Music and taps [file] there. */
    private fun open(file: String) {
        device.launch(); waitFor("btn_next")
        for (f in listOf(make("song2.mp3", "-i", "sine=d=3"), make("song1.mp3", "-i", "sine=d=3"),
                make("clip.mp4", "-i", "testsrc=d=2:s=64x64:r=10"))) {
            device.putFile(f.path, "Music"); Thread.sleep(50)
        }
        device.tap("btn_next"); waitFor("navigation_files")
        device.choose("navigation_files"); device.permission(true); device.tap("OK")
        device.choose("navigation_files"); waitFor("Music")
        device.tap("Music"); waitFor(file)
        device.tap(file); waitFor("player_view")
    }

    /** Lets time pass until the view is on screen (the machine may be slow). */
    private fun waitFor(id: String) { var n = 0; while (!shown(id) && n++ < 40) device.passTime(250) }

    private fun text(id: String) = (device.find(id) as android.widget.TextView).text.toString()
    private fun shown(id: String) = runCatching { device.find(id) }.isSuccess

    @Test
    fun openingAnAudioFilePlaysItAndNextPreviousMoveThroughTheQueue() {
        open("song1.mp3")
        assertEquals("song1", text("tv_audio_title"))
        assertEquals("song2", text("tv_next_track_title"))
        device.tap("exo_next")
        assertEquals("song2", text("tv_audio_title"))
        device.tap("exo_prev")
        assertEquals("song1", text("tv_audio_title"))
    }

    @Test
    fun pauseAndResumeFromTheMiniPlayer() {
        open("song1.mp3")
        device.tap("iv_collapse_player")
        // Collapsing pauses: the mini-player offers resume.
        assertTrue(shown("iv_collapse_player_resume")); assertFalse(shown("iv_collapse_player_pause"))
        device.tap("iv_collapse_player_resume")
        assertTrue(shown("iv_collapse_player_pause")); assertFalse(shown("iv_collapse_player_resume"))
        device.tap("iv_collapse_player_pause")
        assertTrue(shown("iv_collapse_player_resume"))
    }

    @Test
    fun speedChosenFromTheMenuReachesThePlayerAndItsLabel() {
        open("clip.mp4")
        assertEquals("1.0x", text("tv_video_speed_rate_portrait"))
        device.tap("ib_video_menu_portrait")
        device.tap("tv_speed")
        device.tap("1.5x")
        assertEquals("1.5x", text("tv_video_speed_rate_portrait"))
    }

    @Test
    fun removeFromQueueDropsTheTrack() {
        open("song1.mp3")
        device.tap("cl_next_track_zone"); device.passTime(500)
        val rows = device.find("rv_play_list") as RecyclerView
        assertEquals(2, rows.adapter!!.itemCount)
        // The second row (song2) is not the current track, so its menu offers removal.
        device.tap(rows.getChildAt(1).findViewById<View>(com.example.savefromNew.R.id.btn_more)!!)
        device.tap("tv_remove_from_queue"); device.passTime(500)
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals(listOf("song1.mp3"), (0 until rows.childCount).map { (rows.getChildAt(it).findViewById<View>(
            com.example.savefromNew.R.id.tv_name) as android.widget.TextView).text.toString() })
    }

    @Test
    fun collapseShowsTheMiniPlayerAndExpandBringsThePlayerBack() {
        open("song1.mp3")
        device.tap("iv_collapse_player")
        assertEquals("song1", text("tv_collapse_player_title"))
        assertFalse(shown("player_view"))
        device.tap("cl_collapse_player")
        assertTrue(shown("player_view")); assertFalse(shown("cl_collapse_player"))
    }

    @Test
    fun theNotificationServiceStartsWithPlayback() {
        open("song1.mp3")
        val nm = device.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // MediaPlayerNotificationService put the player notification in the foreground.
        val n = shadowOf(nm).getNotification(20220121)
        assertTrue(n != null && n.flags and android.app.Notification.FLAG_FOREGROUND_SERVICE != 0)
    }
}
