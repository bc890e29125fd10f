/*
 * Requests player info for one video from the player endpoint, authenticating with the client key
 * from the signature result and describing the client by name and version.
 */
package parsefrom

import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The video id is the first videoIdPattern match in the URL; the current signature's timestamp and
 * the URL as referer go into the playback context, all sent as a JSON body.
 */
internal suspend fun GetInfoFromYoutubeUseCase.getInfo(
        videoUrl: String,
        signature: GetInfoFromYoutubeUseCase.Signature,
    ): GetInfoFromYoutubeUseCase.YoutubeInfo =
        api.fetchYoutubeInfo(
            url = "https://www.youtube.com/youtubei/v1/player",
            key = signature.result.currentClientProps.key,
            body = """{
                 "videoId": "${videoIdPattern.find(videoUrl)?.value}",
                 "context": {
                   "client": {
                     "hl": "en",
                     "clientName": "${signature.result.currentClientProps.clientName}",
                     "clientVersion": "${signature.result.currentClientProps.clientVersion}"
                   }
                 },
                 "playbackContext": {
                   "contentPlaybackContext": {
                     "signatureTimestamp": "${signature.result.currentSignature.sts}",
                     "referer": "$videoUrl"
                   }
                 }
               }""".trimIndent().toRequestBody("application/json".toMediaType())
        )
