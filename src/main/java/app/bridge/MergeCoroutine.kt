/*
 * Muxes separately downloaded video and audio files into one mp4 with ffmpeg. On return code 0 it
 * records the output size as downloaded and total, announces and scans the file and marks SUCCESS;
 * otherwise it marks ERROR. Both input files are deleted whatever the outcome.
 */
package app.bridge

import app.bridge.DownloadsManager.DownloadEvent.Named
import app.bridge.DownloadsManager.DownloadStatus
import com.arthenica.ffmpegkit.FFmpegKit as FfmpegRunner
import java.io.File

internal suspend fun merge(
    mediaFiles: Pair<File, File>,
    saveFile: File,
    owner: DownloadGateway,
) {
    val videoPath = mediaFiles.first.path
    val audioPath = mediaFiles.second.path
    val savePath = saveFile.path
    // "-c copy" copies the streams without re-encoding, "-f mp4" forces the container and "-y"
    // overwrites without prompting.
    val command = arrayOf("-y", "-i", videoPath, "-i", audioPath, "-c", "copy", "-f", "mp4", savePath)

    try {
        val session = FfmpegRunner.executeWithArguments(command)
        if (session.returnCode?.value == 0) {
            owner.currentData.downloadedSize = saveFile.length()
            owner.currentData.totalSize = saveFile.length()

            owner.dispatchEvent(Named(saveFile.name))
            owner.scanMedia(saveFile)
            owner.updateStatus(DownloadStatus.SUCCESS)
        } else {
            owner.updateStatus(DownloadStatus.ERROR)
        }
    } catch (e: Throwable) {
        (e as java.lang.Throwable).printStackTrace()
        owner.updateStatus(DownloadStatus.ERROR)
    }

    // These calls sit after the try/catch, so the inputs are removed on success, failure and
    // exception alike.
    mediaFiles.first.deleteRecursively()
    mediaFiles.second.deleteRecursively()
}
