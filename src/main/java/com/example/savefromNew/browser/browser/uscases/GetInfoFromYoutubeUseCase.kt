package com.example.savefromNew.browser.browser.uscases

import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.map
import app.features.FeaturesDataSource
import app.features.FeaturesSelector
import app.features.HasFeatureFlow
import app.remote.SaveFromApi
import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.browser.quality.QualityPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.take
import kotlinx.serialization.Serializable
import parsefrom.KeyExtractor
import parsefrom.buildError
import parsefrom.buildInput
import parsefrom.buildSignature

/**
 * The media of a YouTube page: the signature service gives the player client and the cipher steps, the player
 * endpoint gives the formats, and parsefrom/ turns them into variants. Any failure ends in LoadResult.Failure, after
 * which the presenter takes the savefrom path.
 */
class GetInfoFromYoutubeUseCase(
    val api: SaveFromApi,
    private val dataStore: DataStore<Preferences>,
    private val featuresDataSource: FeaturesDataSource,
) {

    val videoIdPattern = Regex("(?<=v=|shorts/)[\\w-]{11}")

    /** The key the signature service is asked with, as stored in the preferences. */
    val signatureKey: Flow<String> get() = dataStore.map(KeyExtractor)

    fun hasFeatureFlow(feature: String): Flow<Boolean> =
        HasFeatureFlow(featuresDataSource.dataStore.map(FeaturesSelector), feature)

    operator fun invoke(url: String): Flow<BrowserPresenter.LoadResult> =
        signatureKey.take(1)
            .flatMapConcat { buildInput(it) }
            .flatMapConcat { buildSignature(url, it) }
            .take(1)
            .catch { buildError(it) }

    fun Format.getFileExtension(): String {
        val subtype = mimeType.substringAfter('/').substringBefore(';').trim()
        return if (mimeType.startsWith("audio") && subtype == "mp4") "m4a" else subtype
    }

    fun Format.trimQualityLabel(): String = qualityLabel?.takeWhile { it.isDigit() }?.let { "${it}p" }.orEmpty()

    fun QualityPresenter.Content.Variant.parseQualityNumber(): Int = quality.takeWhile { it.isDigit() }.toIntOrNull() ?: 0

    /** The format's URL; a ciphered one gets its signature worked out with the service's steps. */
    fun buildDownloadUrl(format: Format, actionList: List<Action>): String {
        format.url?.let { return it }
        val cipher = Uri.parse("?" + format.signatureCipher.orEmpty())
        var signature = cipher.getQueryParameter("s").orEmpty().toMutableList()
        actionList.forEach { step ->
            when (step.action) {
                "reverse" -> signature.reverse()
                "splice" -> signature = signature.drop(step.value).toMutableList()
                "swap" -> if (signature.isNotEmpty()) {
                    val i = step.value % signature.size
                    signature[0] = signature[i].also { signature[i] = signature[0] }
                }
            }
        }
        return Uri.parse(cipher.getQueryParameter("url").orEmpty()).buildUpon()
            .appendQueryParameter(cipher.getQueryParameter("sp") ?: "signature", signature.joinToString(""))
            .build().toString()
    }

    @Serializable
    data class Signature(val result: Result) {
        @Serializable
        data class Result(val currentSignature: CurrentSignature, val currentClientProps: ClientProps)

        @Serializable
        data class CurrentSignature(val actionList: List<Action> = emptyList(), val nSigCode: String = "", val sts: String = "")

        @Serializable
        data class ClientProps(val key: String = "", val clientName: String = "", val clientVersion: String = "")
    }

    @Serializable
    data class Action(val action: String, val value: Int = 0)

    @Serializable
    data class YoutubeInfo(val videoDetails: VideoDetails, val streamingData: StreamingData) {
        @Serializable
        data class VideoDetails(val title: String = "")

        @Serializable
        data class StreamingData(val formats: List<Format> = emptyList(), val adaptiveFormats: List<Format> = emptyList())
    }

    @Serializable
    data class Format(
        val itag: Int = 0,
        val url: String? = null,
        val mimeType: String = "",
        val qualityLabel: String? = null,
        val signatureCipher: String? = null,
    )

    companion object {
        val signaturePreferenceKey = stringPreferencesKey("signature_key")
    }
}
