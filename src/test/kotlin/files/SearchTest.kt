package files

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val device = Device()

    @After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()

    private fun search(query: String) {
        device.type("et_search", query)
        device.passTime(1500)
    }

    private fun openResultMenu(query: String, name: String) {
        device.openFiles("red.jpg" to "Pictures", "song.mp3" to "Music")
        device.tap("cl_search")
        search(query)
        device.waitFor(name)
        device.tap("iv_menu")
    }

    @Test
    fun aQueryFindsTheMatchingFilesAndNoOthersAndTwoLettersSearchNothing() {
        device.openFiles("song.mp3" to "Music", "clip.mp4" to "Movies", "notes.txt" to "Documents")
        File(storage, "Documents/song.txt").writeText("not media")
        device.tap("cl_search")
        search("so")
        assertEquals(emptyList<String>(), device.shown("song.mp3", "song.txt", "clip.mp4"))
        search("SON")
        device.waitFor("song.mp3")
        assertEquals(listOf("song.mp3"), device.shown("song.mp3", "song.txt", "clip.mp4", "Music"))
    }

    @Test
    fun showInFilesOpensTheFilesFolder() {
        openResultMenu("red", "red.jpg")
        device.tap("tv_show_in_files")
        device.waitFor("Pictures")
        assertFalse("search closed", "et_search" in device.screen())
        assertTrue("Pictures" in device.visibleTexts() && "red.jpg" in device.visibleTexts())
    }

    @Test
    fun showInFilesOfAFileInTheRootShowsTheRoot() {
        device.openFiles("song.mp3" to "", "red.jpg" to "Pictures")
        device.tap("cl_search")
        search("song")
        device.waitFor("song.mp3")
        device.tap("iv_menu")
        device.tap("tv_show_in_files")
        device.waitFor("Pictures")
        assertTrue(device.screen(), device.visibleTexts().containsAll(listOf("Pictures", "song.mp3")))
        assertFalse(device.screen(), "Song.mp3" in device.visibleTexts())
    }

    @Test
    fun deleteRemovesTheFileAndItsRow() {
        openResultMenu("red", "red.jpg")
        device.tap("tv_delete")
        device.tap("button1")
        device.waitFor("red.jpg", false)
        assertFalse(File(storage, "Pictures/red.jpg").exists())
        assertFalse("red.jpg" in device.visibleTexts())
    }
}
