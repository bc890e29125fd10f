package files

import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Device
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FilesTest {
    private val device = Device()

    @After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()

    private fun openMusic() {
        device.openFiles("song.mp3" to "Music", "clip.mp4" to "Music")
        device.tap("Music")
        device.waitFor("song.mp3")
    }

    @Test
    fun browsingIntoAFolderListsFoldersFirstAndBackGoesUp() {
        device.openFiles("song.mp3" to "Music")
        File(storage, "Music/Zed").mkdirs()
        device.tap("Music")
        device.waitFor("song.mp3")
        assertEquals(listOf("Zed", "song.mp3"), device.shown("Zed", "song.mp3"))
        device.back()
        device.waitFor("song.mp3", false)
        assertEquals(listOf("Music"), device.shown("Music", "Zed", "song.mp3"))
    }

    @Test
    fun backInAFolderGoesUpAfterSettingsWereClosedInTheBrowserTab() {
        device.openFiles("song.mp3" to "Music")
        device.tap("Music")
        device.waitFor("song.mp3")
        device.choose("navigation_browser")
        device.tap("iv_settings")
        device.back()
        assertTrue("settings closed", runCatching { device.find("tv_help_and_support") }.isFailure)
        device.choose("navigation_files")
        device.waitFor("song.mp3")
        device.back()
        device.waitFor("song.mp3", false)
        assertEquals(listOf("Music"), device.shown("Music", "song.mp3"))
    }

    @Test
    fun folderTitlesCapitaliseTheFirstLetterAndASymbolsOnlyFolderOpens() {
        File(storage, "_music").mkdirs()
        File(storage, "--").mkdirs()
        device.openFiles("song.mp3" to "Music")
        device.tap("_music")
        assertTrue(device.visibleTexts().toString(), "_Music" in device.visibleTexts())
        device.back()
        device.tap("--")
        assertFalse("its contents, not the root's", "Music" in device.visibleTexts())
    }

    @Test
    fun aNewFolderIsMadeAndOpened() {
        device.openFiles("song.mp3" to "Music")
        device.choose("action_new_folder")
        device.type("et_name", "Saved")
        device.tap("button1")
        assertTrue(File(storage, "Saved").isDirectory)
        device.waitFor("Saved")
        assertTrue("the new folder's crumb shows", device.visibleTexts().count { it == "Saved" } >= 2)
        assertFalse("its contents, not the root's", "Music" in device.visibleTexts())
    }

    @Test
    fun aBadFolderNameIsRefused() {
        device.openFiles("song.mp3" to "Music")
        device.choose("action_new_folder")
        device.type("et_name", "my folder")
        device.tap("button1")
        assertFalse(File(storage, "my folder").exists())
        assertTrue(device.app.getString(com.example.savefromNew.R.string.files_folder_name_incorrect) in device.visibleTexts())
    }

    @Test
    fun renameChangesTheFileOnStorage() {
        openMusic()
        device.tap("iv_menu")
        device.tap("tv_rename")
        device.type("et_name", "tune")
        device.tap("button1")
        val renamed = listOf("song.mp3", "clip.mp4").single { !File(storage, "Music/$it").exists() }
        assertTrue(File(storage, "Music/tune.${renamed.substringAfter('.')}").exists())
    }

    @Test
    fun moveChangesTheFileOnStorage() {
        device.openFiles("song.mp3" to "Music", "clip.mp4" to "Movies")
        device.tap("Music")
        device.waitFor("song.mp3")
        device.longPress("song.mp3")
        device.choose("action_move_to")
        device.waitFor("Movies")
        device.tap("Movies")
        device.tap("btn_move_here")
        device.passTime(500)
        assertFalse(File(storage, "Music/song.mp3").exists())
        assertTrue(File(storage, "Movies/song.mp3").exists())
    }

    @Test
    fun deleteChangesTheFileOnStorage() {
        openMusic()
        device.longPress("song.mp3")
        device.choose("action_delete")
        device.tap("button1")
        device.waitFor("song.mp3", false)
        assertFalse(File(storage, "Music/song.mp3").exists())
        assertEquals(listOf("clip.mp4"), device.shown("song.mp3", "clip.mp4"))
    }

    @Test
    fun theSharePreviewOfAFolderAndASongPlaysTheSong() {
        device.openFiles("song.mp3" to "Music")
        File(storage, "Music/Zed").mkdirs()
        device.tap("Music")
        device.waitFor("song.mp3")
        device.longPress("Zed")
        device.tap("song.mp3")
        device.choose("action_share")
        device.tap("player_container")
        assertNotNull((device.activity as FragmentActivity).supportFragmentManager.findFragmentByTag("MediaPlayerFragment"))
    }

    @Test
    fun theSortChoiceIsKeptAndReordersTheList() {
        openMusic()
        device.choose("action_sort")
        device.tap("rb_sort_name_desc")
        device.passTime(500)
        assertEquals(listOf("song.mp3", "clip.mp4"), device.shown("song.mp3", "clip.mp4"))
        device.choose("action_sort")
        device.tap("rb_sort_name_asc")
        device.passTime(500)
        assertEquals(listOf("clip.mp4", "song.mp3"), device.shown("song.mp3", "clip.mp4"))
        device.launch()
        device.choose("navigation_files")
        device.tap("Music")
        device.waitFor("song.mp3")
        assertEquals(listOf("clip.mp4", "song.mp3"), device.shown("song.mp3", "clip.mp4"))
    }

    @Test
    fun openingAnImageOrAPdfStartsItsViewer() {
        device.openFiles("red.jpg" to "Pictures", "doc.pdf" to "Documents")
        device.tap("Pictures")
        device.waitFor("red.jpg")
        device.tap("red.jpg")
        assertEquals("ImagesActivity", device.activity?.javaClass?.simpleName)
        device.back()
        device.back()
        device.tap("Documents")
        device.waitFor("doc.pdf")
        device.tap("doc.pdf")
        assertEquals("PdfViewerActivity", device.activity?.javaClass?.simpleName)
    }
}
