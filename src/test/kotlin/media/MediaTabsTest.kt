package media

import android.os.Environment
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.github.barteksc.pdfviewer.PDFView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.Device
import java.io.File

/** The files media tabs (video, audio, images, documents, download folder) and their viewers, driven as a user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class MediaTabsTest {
    private val device = Device()
    private val storage get() = Environment.getExternalStorageDirectory()

    @After
    fun stopKoin() = org.koin.core.context.GlobalContext.stopKoin()

    /** Puts media on storage ("folder/name" from src/test/resources/media, renamed to name), then opens the files tab. */
    private fun filesTab(vararg files: Pair<String, String>) {
        device.launch()
        waitFor("Next")
        val tmp = kotlin.io.path.createTempDirectory().toFile()
        for ((source, target) in files) {
            val local = File("src/test/resources/media/$source").copyTo(File(tmp, target.substringAfter('/')), true)
            device.putFile(local.path, target.substringBefore('/'))
        }
        device.tap("btn_next")
        device.choose("navigation_files")
        device.permission(true)
        device.tap("OK")
        device.choose("navigation_files")
    }

    private fun tab(position: Int, shows: String? = null) { device.selectTab(position); device.passTime(1000); shows?.let { waitFor(it) } }

    private fun texts() = device.visibleTexts()

    /** Lets time pass until [text] shows (the device's media scan runs ffprobe on each file). */
    private fun waitFor(text: String) { var n = 0; while (text !in texts() && n++ < 30) device.passTime(300) }

    private fun fm() = (device.activity as FragmentActivity).supportFragmentManager

    private fun screen() = device.activity?.javaClass?.simpleName

    @Test
    fun videoTabListsVideosWithDurationsAndOpensThePlayer() {
        filesTab("clip.mp4" to "Movies/clip.mp4", "song.mp3" to "Music/song.mp3")
        tab(1, "clip.mp4")
        assertTrue(texts().containsAll(listOf("clip.mp4", "0:01", "Try conversion")))
        assertFalse("song.mp3" in texts())
        device.tap("clip.mp4")
        assertNotNull(fm().findFragmentByTag("MediaPlayerFragment"))
    }

    @Test
    fun aVideoBelowTheConversionRowOpensThePlayerOnItself() {
        filesTab(*videos.take(4).toTypedArray())
        tab(1, "Try conversion")
        // Two videos, the conversion row, then the other two: the last row is below the conversion row.
        val last = texts().last { it.endsWith(".mp4") }
        device.tap(last)
        val player = fm().findFragmentByTag("MediaPlayerFragment")!!.requireView()
        assertEquals(last.removeSuffix(".mp4"), player.findViewById<android.widget.TextView>(com.example.savefromNew.R.id.tv_video_title)!!.text.toString())
    }

    @Test
    fun audioTabListsAudioAndOpensThePlayer() {
        filesTab("song.mp3" to "Music/song.mp3", "clip.mp4" to "Movies/clip.mp4")
        tab(2, "song.mp3")
        assertTrue(texts().containsAll(listOf("song.mp3", "0:01")))
        assertFalse("clip.mp4" in texts())
        device.tap("song.mp3")
        assertNotNull(fm().findFragmentByTag("MediaPlayerFragment"))
    }

    @Test
    fun aSortChangeAfterAllSongsWereUnselectedSelectsNone() {
        filesTab("song.mp3" to "Music/song.mp3", "song.mp3" to "Music/tune.mp3")
        tab(2, "tune.mp3")
        device.tap("btn_files_tooltip")
        device.longPress("song.mp3")
        device.choose("action_select_all")
        device.choose("action_unselect_all")
        device.choose("action_sort")
        device.tap("rb_sort_name_desc")
        device.passTime(1000)
        assertFalse("delete offered with no song selected", toolbar().menu.findItem(com.example.savefromNew.R.id.action_delete).isVisible)
    }

    @Test
    fun aSortChangeAfterSelectingAllVideosWasLeftSelectsNone() {
        filesTab(*videos.take(2).toTypedArray())
        tab(1, "v2.mp4")
        device.tap("btn_files_tooltip")
        device.longPress("v1.mp4")
        device.choose("action_select_all")
        device.tap(toolbar().children.first { it is android.widget.ImageButton })
        device.choose("action_sort")
        device.tap("rb_sort_name_desc")
        device.passTime(1000)
        assertFalse("delete offered with no video selected", toolbar().menu.findItem(com.example.savefromNew.R.id.action_delete).isVisible)
    }

    /** The Files screen's toolbar, which the media tabs' selection drives. */
    private fun toolbar() = allFragments().first { it is app.filebrowser.FilesFragment }.requireView()
        .findViewById<androidx.appcompat.widget.Toolbar>(com.example.savefromNew.R.id.toolbar)!!

    @Test
    fun imagesTabOpensTheViewerAtTheTappedImageWhichPagesThroughTheImages() {
        filesTab("red.jpg" to "Pictures/red.jpg", "green.jpg" to "Pictures/green.jpg", "doc.pdf" to "Download/doc.pdf")
        tab(3, "green.jpg")
        assertTrue(texts().containsAll(listOf("red.jpg", "green.jpg")))
        assertFalse("doc.pdf" in texts())
        device.tap("green.jpg")
        assertEquals("ImagesActivity", screen())
        val pager = device.activity!!.findViewById<ViewPager2>(com.example.savefromNew.R.id.view_pager_images)!!
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        device.swipe()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun deleteInTheImageViewerRemovesTheFileAndItsPage() {
        filesTab("red.jpg" to "Pictures/red.jpg", "green.jpg" to "Pictures/green.jpg")
        tab(3, "red.jpg")
        device.tap("red.jpg")
        val pager = device.activity!!.findViewById<ViewPager2>(com.example.savefromNew.R.id.view_pager_images)!!
        assertEquals(1, pager.currentItem)
        device.tap("delete")
        device.tap("button1")
        device.passTime(500)
        assertFalse(File(storage, "Pictures/red.jpg").exists())
        assertEquals(1, pager.adapter!!.itemCount)
    }

    @Test
    fun deletingTheFirstImageInTheViewerShowsTheOther() {
        filesTab("red.jpg" to "Pictures/red.jpg", "green.jpg" to "Pictures/green.jpg")
        tab(3, "green.jpg")
        device.tap("green.jpg")
        val pager = device.activity!!.findViewById<ViewPager2>(com.example.savefromNew.R.id.view_pager_images)!!
        assertEquals(0, pager.currentItem)
        device.tap("delete")
        device.tap("button1")
        device.passTime(500)
        assertFalse(File(storage, "Pictures/green.jpg").exists())
        val page = fm().findFragmentByTag("f" + pager.adapter!!.getItemId(pager.currentItem))!!
        assertEquals(File(storage, "Pictures/red.jpg").path, page.requireArguments().getString("argument_uri"))
    }

    @Test
    fun documentsTabListsDocumentsAndThePdfViewerShowsThePdf() {
        filesTab("doc.pdf" to "Documents/doc.pdf", "notes.txt" to "Download/notes.txt", "red.jpg" to "Pictures/red.jpg")
        tab(4, "doc.pdf")
        assertTrue(texts().containsAll(listOf("doc.pdf", "notes.txt")))
        assertFalse("red.jpg" in texts())
        device.tap("doc.pdf")
        assertEquals("PdfViewerActivity", screen())
        assertTrue("doc.pdf" in texts())
        val pdf = device.activity!!.window.decorView.findViewById<PDFView>(com.example.savefromNew.R.id.pdf_view)!!
        assertEquals(File(storage, "Documents/doc.pdf").path, pdf.file?.path)
    }

    @Test
    fun aPdfOpenedByAnotherAppThroughAContentUriIsShown() {
        // The downloads provider's document, by its id
        val uri = "content://com.android.providers.downloads.documents/document/1234"
        val doc = File("src/test/resources/media/doc.pdf")
        org.robolectric.Shadows.shadowOf(device.app.contentResolver).registerInputStream(android.net.Uri.parse(uri), doc.inputStream())
        device.launch("android.intent.action.VIEW", uri, type = "application/pdf")
        assertEquals("PdfViewerActivity", screen())
        val pdf = device.activity!!.window.decorView.findViewById<PDFView>(com.example.savefromNew.R.id.pdf_view)!!
        assertTrue(doc.readBytes().contentEquals(pdf.file!!.readBytes()))
        assertTrue("1234" in texts())
    }

    @Test
    fun downloadFolderTabListsThatFolderAndOpensItsFiles() {
        filesTab("notes.txt" to "Download/notes.txt", "doc.pdf" to "Download/doc.pdf", "red.jpg" to "Pictures/red.jpg")
        File(storage, "Download/sub").mkdirs()
        tab(5, "doc.pdf")
        assertTrue(texts().containsAll(listOf("notes.txt", "doc.pdf")))
        assertFalse("red.jpg" in texts() || "sub" in texts())
        device.tap("notes.txt")
        assertTrue(device.log.toString(), "act=android.intent.action.VIEW" in device.log)
        device.tap("doc.pdf")
        assertEquals("PdfViewerActivity", screen())
    }

    private val videos = (1..5).map { "clip.mp4" to "Movies/v$it.mp4" }.toTypedArray()

    /** The "try conversion" card, the named videos chosen, then Convert; waits for the mp3s of the last ones. */
    private fun convert(names: List<String>, expectMp3: Boolean = true) {
        tab(1, "Try conversion")
        device.tap("btn_try_conversion")
        names.forEach { device.tap("$it.mp4") }
        device.tap("btn_convert")
        var waited = 0
        while (expectMp3 && names.any { !File(storage, "Movies/$it.mp3").exists() } && waited++ < 40) device.passTime(500)
        device.passTime(1500)
    }

    @Test
    fun convertingAVideoMakesAnMp3ShownOnTheAudioTabAndCountsDownTheFreeConversions() {
        filesTab(*videos)
        convert(listOf("v1"))
        assertTrue(File(storage, "Movies/v1.mp3").length() > 0)
        tab(2, "v1.mp3")
        assertTrue("v1.mp3" in texts())
        // 4 conversions are left: choosing all five is refused with the count.
        convert((1..5).map { "v$it" }, expectMp3 = false)
        assertEquals("4 " + device.app.getString(com.example.savefromNew.R.string.paywall_conversions_left), ShadowToast.getTextOfLatestToast())
        assertFalse(File(storage, "Movies/v2.mp3").exists())
    }

    @Test
    fun aVideoWithAnApostropheInItsNameIsConverted() {
        filesTab("clip.mp4" to "Movies/it's.mp4")
        convert(listOf("it's"))
        assertTrue(File(storage, "Movies/it's.mp3").length() > 0)
    }

    @Test
    fun onceTheFreeConversionsAreSpentConvertingOpensTheSubscriptionOffer() {
        filesTab(*videos)
        convert((1..5).map { "v$it" })
        convert(listOf("v1"), expectMp3 = false)
        assertFalse(File(storage, "Movies/v1(2).mp3").exists())
        assertTrue(allFragments().any { it.javaClass.simpleName == "SubscriptionTrialDialog" })
    }

    private fun allFragments(fm: androidx.fragment.app.FragmentManager = fm()): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }
}
