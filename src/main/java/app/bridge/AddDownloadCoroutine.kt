/*
 * Starts a new download on the gateway and emits the path of the file the user will end up with.
 * It cancels and awaits the previous job, replaces the coroutine scope and resets the snapshot to
 * the new id in PREPARING state. Then it creates the target files, registers a fresh listener and
 * enqueues the fetch requests. In the MERGE case, video and audio are fetched as two files and the
 * mp4 path is emitted instead.
 */
package app.bridge

import app.bridge.DownloadsManager.DownloadEvent.Tagged
import app.bridge.DownloadsManager.DownloadSnapshot
import app.bridge.DownloadsManager.DownloadStatus
import com.example.savefromNew.browser.quality.QualityPresenter.ActionAfter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.addDownload(
    owner: DownloadGateway,
    it: DownloadGateway.DownloadData,
){
    owner.job?.let { lastJob ->
        lastJob.cancel()
        // join waits for the cancelled job to finish, so it cannot touch the gateway's fields
        // after they are reset below.
        lastJob.join()
    }

    val lastSession = owner.session
    // A cancelled scope cannot launch again, so it is replaced; status emissions still pending
    // from the old download are dropped with it.
    owner.scope.cancel()
    owner.scope = CoroutineScope(Dispatchers.IO)
    owner.currentData = DownloadSnapshot(id = it.id)
    owner.updateStatus(DownloadStatus.PREPARING)

    if (it.actionAfter != ActionAfter.MERGE) {
        // A variant relabelled "mp3" is fetched under "video", so ffmpeg's mp3 takes the reported path.
        val saveFile = owner.createDownloadFile(it.name, if (it.actionAfter == ActionAfter.CONVERT && it.extension == "mp3") "video" else it.extension)
        if (it.actionAfter == ActionAfter.CONVERT) {
            // Example: ".../DownloadHelper/My-song.video" is emitted as
            // ".../DownloadHelper/My-song.mp3".
            emit(saveFile.path.replaceAfterLast(".", "mp3"))
        } else {
            emit(saveFile.path)
        }
        // The listener is registered before enqueueing, so it is in place when the requests start.
        owner.restartWithListener(saveFile, it.actionAfter, null)
        owner.enqueueRequest(it.urls.first, saveFile, false)
        owner.dispatchEvent(Tagged(saveFile.name))
    } else {
        val videoFile = owner.createDownloadFile(it.name, "video")
        val audioFile = owner.createDownloadFile(it.name, "audio")
        // "My Song!" gives "My-Song-.video", "My-Song-.audio" and "My-Song-.mp4".
        val saveFile = owner.createDownloadFile(it.name, "mp4")

        emit(saveFile.path)

        owner.restartWithListener(saveFile, it.actionAfter, videoFile to audioFile)
        owner.enqueueRequest(it.urls.first, videoFile, false)
        // The second URL is the audio stream; only this request passes true to UrlCaptureListener.
        owner.enqueueRequest(it.urls.second, audioFile, true)

        owner.dispatchEvent(Tagged(saveFile.name))
    }
}
