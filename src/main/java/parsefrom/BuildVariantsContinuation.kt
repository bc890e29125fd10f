/*
 * Turns fetched stream formats into the quality choices offered for one video: plain variants from
 * formats, an audio variant to convert, and, when the feature is on, one merge variant pairing
 * adaptive video with audio. Results are deduplicated by quality number, sorted highest first and
 * capped.
 */
package parsefrom

import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import com.example.savefromNew.browser.quality.QualityPresenter

internal fun GetInfoFromYoutubeUseCase.buildVariants(
    signature: GetInfoFromYoutubeUseCase.Signature,
    youtubeInfo: GetInfoFromYoutubeUseCase.YoutubeInfo,
    hasFeature: Boolean,
): BrowserPresenter.LoadResult {
    val againLoadWithSecondSignature = signature.result.currentSignature
    val actionList = againLoadWithSecondSignature.actionList
    val signatureIfNotWork = againLoadWithSecondSignature.nSigCode
    // Each entry of formats becomes a variant with no follow-up action and a single URL.
    val variants = youtubeInfo.streamingData.formats.map { format ->
        QualityPresenter.Content.Variant(
            actionAfter = QualityPresenter.ActionAfter.NONE,
            extension = format.getFileExtension(),
            quality = format.trimQualityLabel(),
            firstUrl = buildDownloadUrl(format, actionList),
            secondUrl = "",
        )
    }
    // If no adaptive m4a exists, the plain variant with the lowest quality number is reused,
    // marked for conversion and labelled mp3; null when formats is empty too.
    val onlyAudio = youtubeInfo.streamingData.adaptiveFormats
        .firstOrNull { format -> format.getFileExtension() == "m4a" }
        ?.let { format ->
            QualityPresenter.Content.Variant(
                QualityPresenter.ActionAfter.CONVERT,
                extension = format.getFileExtension(),
                quality = format.trimQualityLabel(),
                firstUrl = buildDownloadUrl(format, actionList),
                secondUrl = "",
            )
        } ?: variants.minByOrNull { variant ->
        variant.parseQualityNumber()
    }?.copy(
        actionAfter = QualityPresenter.ActionAfter.CONVERT,
        extension = "mp3"
    )
    val adaptiveFormats = youtubeInfo.streamingData.adaptiveFormats
    val mergeVariants = adaptiveFormats.filter { format -> format.getFileExtension() == "mp4" }
        .map { format ->
            QualityPresenter.Content.Variant(
                QualityPresenter.ActionAfter.MERGE,
                extension = format.getFileExtension(),
                quality = format.trimQualityLabel(),
                firstUrl = buildDownloadUrl(format, actionList),
                secondUrl = "",
            )
        }.filter { variant -> variant.parseQualityNumber() <= 1080 } // merged variants are limited to 1080p
        .maxByOrNull { variant -> variant.parseQualityNumber() }
        ?.let { variant -> onlyAudio?.let { audio -> variant.copy(secondUrl = audio.firstUrl) } }
    val uniqueVariants = mutableMapOf<Int, QualityPresenter.Content.Variant>()
    if (hasFeature && mergeVariants != null) {
        uniqueVariants[mergeVariants.parseQualityNumber()] = mergeVariants
    }
    // Plain variants go in after the merge variant, so one with the same quality number replaces
    // it; among duplicates the last wins.
    uniqueVariants.putAll(variants.associateBy { variant -> variant.parseQualityNumber() })
    // Descending by quality number, e.g. 1080, 720, 480, 360.
    val variantsWithoutMuxed = uniqueVariants.toList()
        .sortedWith(PairByFirstComparator())
        .map { pair -> pair.second }
    val content = QualityPresenter.Content(
        title = youtubeInfo.videoDetails.title,
        domain = "youtube",
        sigFunction = signatureIfNotWork,
        variants = buildList {
            // Together with the next line this keeps the top three variants, then the audio
            // variant if one exists.
            addAll(variantsWithoutMuxed.take(2)) // take some resolutions
            addAll(variantsWithoutMuxed.drop(2).take(1)) // take some resolutions
            onlyAudio?.let(::add)
        }
    )
    return BrowserPresenter.LoadResult.Success(
        listOf(content),
        isUsedServer = false,
        sigCode = signatureIfNotWork
    )
}
