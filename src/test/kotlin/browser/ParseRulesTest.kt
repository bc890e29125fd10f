package browser

import com.example.savefromNew.browser.browser.BrowserPresenter.LoadResult
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase.Format
import com.example.savefromNew.browser.browser.uscases.ParseFromSavefromUseCase
import com.example.savefromNew.browser.quality.QualityPresenter.ActionAfter
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import parsefrom.buildVariants

/** The rules that pick the variants a page's answer offers: per host, and YouTube's quality choice. */
@RunWith(RobolectricTestRunner::class)
class ParseRulesTest {
    @After
    fun stopKoin() = GlobalContext.stopKoin()

    private fun parse(json: String) = runBlocking { GlobalContext.get().get<ParseFromSavefromUseCase>()(json).first() }

    private fun variants(host: String, vararg urls: String): List<String> {
        val rows = urls.joinToString { it.split(' ').let { (ext, q) -> """{"url":"u$q.$ext","name":"$ext","subname":"$q"}""" } }
        val result = parse("""{"hosting":"$host","url":[$rows]}""") as LoadResult.Success
        return result.content.single().variants.map { "${it.extension} ${it.quality} ${it.actionAfter}" }
    }

    @Test
    fun eachHostKeepsTwoBestTheLowestAndItsSound() {
        // other hosts: two best, the lowest, and the lowest as mp3
        assertEquals(listOf("mp4 1080p NONE", "mp4 720p NONE", "mp4 240p NONE", "mp3 240p CONVERT"),
            variants("facebook.com", "MP4 720p", "MP4 240p", "MP4 1080p", "MP4 480p"))
        // vk.com drops the "Fast" links
        assertEquals(listOf("mp4 720p NONE", "mp3 720p CONVERT"), variants("vk.com", "MP4 720p", "MP4 Fast"))
        // tiktok.com: videos, then its first sound as it is
        assertEquals(listOf("mp4 HD NONE", "mp4 SD NONE", "mp3  NONE"),
            variants("tiktok.com", "mp3 x", "mp4 SD", "mp4 HD", "mp3 y"))
        // no mp3 is made from an image
        assertEquals(listOf("jpg 1 NONE"), variants("instagram.com", "jpg 1"))
    }

    @Test
    fun answersThatAreNotMediaFail() {
        assertEquals(LoadResult.Failure("not_found"), parse("""{"success":false,"response_type":"not_found"}"""))
        assertEquals(LoadResult.Failure("parsing_error"), parse("""{"url":"#"}"""))
        // a list of pages keeps those with media
        assertEquals(1, (parse("""[{"url":[]},{"url":[{"url":"a.mp4","name":"MP4"}]}]""") as LoadResult.Success).content.size)
    }

    @Test
    fun youtubeOffersThreeBestQualitiesMergedUpTo1080pAndTheSound() {
        val useCase = GlobalContext.get().get<GetInfoFromYoutubeUseCase>()
        val signature = Json.decodeFromString<GetInfoFromYoutubeUseCase.Signature>(
            """{"result":{"currentSignature":{"actionList":[{"action":"reverse"}],"nSigCode":"f"},"currentClientProps":{}}}""")
        val info = GetInfoFromYoutubeUseCase.YoutubeInfo(GetInfoFromYoutubeUseCase.YoutubeInfo.VideoDetails("t"),
            GetInfoFromYoutubeUseCase.YoutubeInfo.StreamingData(
                formats = listOf(Format(url = "v360", mimeType = "video/mp4", qualityLabel = "360p"),
                    Format(signatureCipher = "s=abc&url=http%3A%2F%2Fh%2Fv720", mimeType = "video/mp4", qualityLabel = "720p60")),
                adaptiveFormats = listOf(Format(url = "v2160", mimeType = "video/mp4", qualityLabel = "2160p"),
                    Format(url = "v1080", mimeType = "video/mp4", qualityLabel = "1080p"),
                    Format(url = "a", mimeType = "audio/mp4; codecs=\"mp4a\""))))
        fun offer(merge: Boolean) = (useCase.buildVariants(signature, info, merge) as LoadResult.Success).content.single()
            .variants.map { "${it.quality} ${it.actionAfter} ${it.firstUrl} ${it.secondUrl}".trim() }
        assertEquals(listOf("1080p MERGE v1080 a", "720p NONE http://h/v720?signature=cba", "360p NONE v360", "CONVERT a"), offer(true))
        assertEquals(listOf("720p NONE http://h/v720?signature=cba", "360p NONE v360", "CONVERT a"), offer(false))
    }

    /** A YouTube page through the worker stand-in: signed status request, player formats, variants; a wrong key fails. */
    @Test
    fun youtubePageGivesItsFormatsOnlyWithTheRightSignatureKey() {
        val dir = java.nio.file.Files.createTempDirectory("yt").toFile()
        listOf("clip_720p.mp4", "clip_360p.mp4", "sound.m4a").forEach { java.io.File(dir, it).writeText("x") }
        System.setProperty("worker.local", "1")
        System.setProperty("worker.youtube.dir", dir.path)
        System.setProperty("worker.signature.key", "k1")
        try {
            val store = GlobalContext.get().get<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>()
            val useCase = GlobalContext.get().get<GetInfoFromYoutubeUseCase>()
            fun load(key: String) = runBlocking {
                store.edit { it[GetInfoFromYoutubeUseCase.signaturePreferenceKey] = key }
                useCase("https://www.youtube.com/watch?v=abcdefghijk").first()
            }
            val files = "https://worker.service.example/files/"
            assertEquals(listOf("720p NONE ${files}clip_720p.mp4", "360p NONE ${files}clip_360p.mp4", "CONVERT ${files}sound.m4a"),
                (load("k1") as LoadResult.Success).content.single().variants.map { "${it.quality} ${it.actionAfter} ${it.firstUrl.substringBefore('?')}".trim() })
            assertTrue(load("k2") is LoadResult.Failure)
        } finally {
            listOf("worker.local", "worker.youtube.dir", "worker.signature.key").forEach(System::clearProperty)
        }
    }
}
