/*
 * Converts a downloaded file to mp3 next to it with ffmpeg's libmp3lame encoder, choosing an
 * unused name. On return code 0 it records the mp3's size as both downloaded and total, announces
 * and scans the file, marks SUCCESS and deletes the source. Any other code or a thrown error marks
 * ERROR and keeps the source. The ffmpeg session is stored on the gateway, or null after an
 * exception.
 */
package app.bridge

import app.bridge.DownloadsManager.DownloadEvent.Named
import app.bridge.DownloadsManager.DownloadStatus
import com.arthenica.ffmpegkit.FFmpegKit as FfmpegRunner
import java.io.File

internal suspend fun convertToMp3(
    videoFile: File,
    owner: DownloadGateway,
) {
    // parent is null for a bare file name, hence the "/" fallback.
    val dirPath = videoFile.parent ?: "/"
    val name = owner.uniqueFileName(dirPath, videoFile.nameWithoutExtension, "mp3")
    val command = arrayOf(
        "-i",
        videoFile.path,
        "-acodec",
        "libmp3lame",
        "$dirPath/$name",
    )

    owner.session = try {
        val session = FfmpegRunner.executeWithArguments(command)
        // A null return code fails this check and counts as an error.
        if (session.returnCode?.value == 0) {
            File(dirPath, name).also {
                owner.currentData.downloadedSize = it.length()
                owner.currentData.totalSize = it.length()

                owner.dispatchEvent(Named(it.name))
                owner.scanMedia(it)
                owner.updateStatus(DownloadStatus.SUCCESS)
                // The source video is deleted only after a successful conversion.
                videoFile.deleteRecursively()
            }
        } else {
            owner.updateStatus(DownloadStatus.ERROR)
        }
        session
    } catch (e: Throwable) {
        (e as java.lang.Throwable).printStackTrace()
        owner.updateStatus(DownloadStatus.ERROR)
        null
    }
}
