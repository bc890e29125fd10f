/*
 * Converts queued media files to MP3 one at a time in the background with FFmpeg, taking them from
 * App.fileItems. A start command begins a run only when none is active. Each run takes the head
 * item, picks an unused output name, runs FFmpeg synchronously on the IO dispatcher and reports
 * through a local callback. On success or failure the callback drops the item and signals
 * App.liveData. It then either starts the next item or, once the queue is empty, clears the flag
 * and stops the service.
 */
package com.example.savefromNew.common.service

import android.app.Service
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.IBinder
import com.example.savefromNew.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.remote.RequestCallback
import com.arthenica.ffmpegkit.FFmpegKit as ShellRunner
import java.io.File

class ConverterService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Volatile because onStartCommand sets it on the main thread and IO coroutines clear it. While
     * it is true, further start commands start nothing, and the running chain reaches items queued
     * in the meantime.
     */
    @Volatile
    private var converting = false

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (!converting) {
            converting = true
            convertToMp3()
        }
        return START_NOT_STICKY
    }

    fun convertToMp3() {
        CoroutineScope(Dispatchers.IO).launch {
            val item = App.fileItems.first()
            // First of "<name>.mp3", "<name>(2).mp3", "<name>(3).mp3", ... that does not exist yet
            val outputPath = (1..Int.MAX_VALUE).asSequence()
                .map { index ->
                    val suffix = if (index > 1) "($index)" else ""
                    // For "/d/clip.mp4" when clip.mp3 already exists, index 1 gives the taken
                    // "/d/clip.mp3" and index 2 gives "/d/clip(2).mp3".
                    item.path.substringBeforeLast(".") + suffix + ".mp3"
                }
                .firstOrNull { !File(it).exists() }

            val ffmpegCommand = arrayOf("-i", item.path, "-acodec", "libmp3lame", outputPath.toString())
            val callback = object : RequestCallback {
                override fun onSuccess() {
                    App.fileItems.remove(item)
                    // Registers the new MP3 with the media store so other apps can find it.
                    MediaScannerConnection.scanFile(
                        applicationContext,
                        arrayOf(outputPath),
                        null,
                        null
                    )
                    CoroutineScope(Dispatchers.Main).launch { App.liveData.value = Unit }
                    if (App.fileItems.isEmpty()) {
                        converting = false
                        stopSelf()
                    } else {
                        convertToMp3()
                    }
                }

                override fun onFailure() {
                    App.fileItems.remove(item)
                    App.liveData.postValue(Unit)
                    if (App.fileItems.isEmpty()) {
                        converting = false
                        stopSelf()
                    } else {
                        convertToMp3()
                    }
                }
            }
            return@launch try {
                val resultCode = ShellRunner.executeWithArguments(ffmpegCommand).returnCode
                // A missing return code or any non-zero value counts as failure.
                if (resultCode == null || resultCode.value != 0) {
                    callback.onFailure()
                } else {
                    callback.onSuccess()
                }
            } catch (e: Throwable) {
                (e as java.lang.Throwable).printStackTrace()
                callback.onFailure()
            }
        }
    }
}
