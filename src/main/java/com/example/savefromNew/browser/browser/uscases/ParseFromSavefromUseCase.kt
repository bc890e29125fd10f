/*
 * Parses download data produced by a page script and turns it into a list of download variants for
 * the quality picker. The invoke operator sends the raw JSON string through the parsefrom helpers
 * and catches any error in that chain with handleParsingError. Urls.toContent is where variants
 * are chosen: it picks a rule set by host and ranks qualities with qualityToInt, which sizeOf also
 * exposes to callers. The only state is the Json instance given to the constructor.
 */
package com.example.savefromNew.browser.browser.uscases

import app.view.helpers.host
import app.view.helpers.isAudioFile
import app.view.helpers.isVideoFile
import com.example.savefromNew.browser.quality.QualityPresenter
import com.example.savefromNew.browser.quality.QualityPresenter.ActionAfter.CONVERT
import com.example.savefromNew.browser.quality.QualityPresenter.ActionAfter.NONE
import com.example.savefromNew.browser.browser.BrowserPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.serialization.SerialName
import parsefrom.buildFlow
import parsefrom.checkIsSuccessFlow
import parsefrom.handleParsingError
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class ParseFromSavefromUseCase(
    val json: Json
) {

    /**
     * Every field is nullable with a null default, so keys missing from the JSON decode to null
     * instead of failing.
     */
    @Serializable
    data class Response(
        @SerialName("success") val isSuccess: Boolean? = null,
        @SerialName("response_type") val responseType: String? = null,
        @SerialName("hosting") val host: String? = null
    )

    /**
     * Only the "url" list is required; host and meta may be absent.
     */
    @Serializable
    data class Urls(
        @SerialName("hosting") val host: String? = null,
        @SerialName("meta") val meta: Meta? = null,
        @SerialName("url") val urls: List<Url>
    ) {

        @Serializable
        data class Meta(
            @SerialName("title") val title: String? = null,
            @SerialName("source") val source: String? = null
        )

        /**
         * The JSON keys "name" and "subname" are read into extension and quality.
         */
        @Serializable
        data class Url(
            @SerialName("url") val url: String,
            @SerialName("name") val extension: String? = null,
            @SerialName("subname") val quality: String? = null,
            @SerialName("no_audio") val noAudio: Boolean? = null
        )
    }

    // The JSON the page script handed to the JsBridge: checked for success, then parsed into the contents
    operator fun invoke(params: String): Flow<BrowserPresenter.LoadResult> =
        checkIsSuccessFlow(params)
            .flatMapConcat { buildFlow(it, params) }
            .catch { handleParsingError(it) }

    fun parseContent(urls: Urls) = urls.toContent()

    fun sizeOf(quality: String) = qualityToInt(quality)

    /**
     * For every host, each kept entry becomes a Variant with its extension lowercased and a
     * missing extension or quality turned into an empty string.
     */
    private fun Urls.toContent(): QualityPresenter.Content {
        // If neither hosting nor meta.source gives a host, the empty string matches no named case,
        // so the general rules below apply.
        val host = host ?: meta?.source?.host ?: ""
        val variants = when (host) {
            "vk.com" -> {
                // For qualities 1080, 720, 480 and 360, this gives 1080, 720, 360 and 360 again as
                // an mp3 to be converted. A single entry gives itself plus its mp3. An empty list
                // gives no variants.
                urls
                    .filter { it.quality?.contains("Fast") != true }
                    .map {
                        QualityPresenter.Content.Variant(
                            actionAfter = NONE,
                            extension = it.extension?.lowercase() ?: "",
                            quality = it.quality ?: "",
                            firstUrl = it.url
                        )
                    }
                    .sortedByDescending { qualityToInt(it.quality) }
                    .run {
                        // Two best variants, the lowest of the rest, and an mp3 made from the lowest one.
                        val max2 = take(2)
                        // This is the lowest entry after the top two, so it shares its source URL
                        // with min1 whenever there are three or more entries.
                        val med = drop(2).takeLast(1).firstOrNull()
                        val min1 = lastOrNull()?.copy(
                            actionAfter = CONVERT,
                            extension = "mp3"
                        )
                        // Adding the nullable med and min1 makes the list hold nulls, which the
                        // filterNotNull below removes.
                        max2 + med + min1
                    }
                    .filterNotNull()
            }

            "tiktok.com" -> {
                // Only entries with a video extension are kept here. The list is cut to the two
                // best and the lowest remaining one, and no mp3 is added.
                val videos = urls
                    .filter { it.extension?.isVideoFile() == true }
                    .map {
                        QualityPresenter.Content.Variant(
                            actionAfter = NONE,
                            extension = it.extension?.lowercase() ?: "",
                            quality = it.quality ?: "",
                            firstUrl = it.url
                        )
                    }
                    .sortedByDescending { qualityToInt(it.quality) }
                    .run {
                        val max2 = take(2)
                        val med = drop(2).takeLast(1).firstOrNull()
                        max2 + med
                    }
                // Only the first audio entry is kept, with a blank quality, and it is placed after
                // the videos.
                val hd = urls
                    .filter { it.extension?.isAudioFile() == true }
                    .map {
                        QualityPresenter.Content.Variant(
                            actionAfter = NONE,
                            extension = it.extension?.lowercase() ?: "",
                            quality = "",
                            firstUrl = it.url
                        )
                    }
                    .firstOrNull()

                (videos + hd).filterNotNull()
            }

            else -> {
                // Entries with noAudio set are dropped, while a null noAudio keeps the entry.
                urls
                    .filter { it.noAudio != true }
                    .map {
                        QualityPresenter.Content.Variant(
                            actionAfter = NONE,
                            extension = it.extension?.lowercase() ?: "",
                            quality = it.quality ?: "",
                            firstUrl = it.url
                        )
                    }
                    .sortedByDescending { qualityToInt(it.quality) }
                    .run {
                        val max2 = take(2)
                        val med = drop(2).takeLast(1).firstOrNull()
                        // The mp3 conversion is offered only when the lowest variant is a video,
                        // so an audio-only lowest entry is not converted again.
                        val min1 = lastOrNull()
                            ?.takeIf { it.extension.isVideoFile() }
                            ?.copy(
                                actionAfter = CONVERT,
                                extension = "mp3"
                            )

                        max2 + med + min1
                    }
                    .filterNotNull()
            }
        }

        return QualityPresenter.Content(
            title = meta?.title ?: "",
            domain = host,
            sigFunction = "",
            variants = variants
        )
    }

    // A leading number is the rank; otherwise known quality labels get fixed ranks.
    private fun qualityToInt(quality: String): Int {
        // For example, "720p" gives 720 and "HD" gives 4. A label with no leading digits, or with
        // digits too large for an Int, falls through to the label table, and unknown labels get
        // -1. Because sortedByDescending is stable, variants with equal ranks keep their input
        // order.
        return quality.takeWhile { it.isDigit() }.toIntOrNull() ?: when (quality.lowercase()) {
            "sd" -> 2
            "hd" -> 4
            "4d" -> 5
            "4k" -> 6
            "ld" -> 0
            "2d" -> 1
            "3d" -> 3
            else -> -1
        }
    }
}
