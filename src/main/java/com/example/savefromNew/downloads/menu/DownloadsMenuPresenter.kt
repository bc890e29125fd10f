/*
 * Drives the context menu for one download. The download's id, file path, status code and
 * extension are read once from the arguments Bundle. On first attach the status picks which
 * actions the view shows. Pause, resume and remove go to DownloadsManager through flows launched
 * in presenterScope, while share and open work on the local file. Most paths end by asking the
 * view to close the dialog, either directly or when their flow emits.
 */
package com.example.savefromNew.downloads.menu

import android.os.Bundle
import app.bridge.DownloadsManager
import app.bridge.PauseDownloadJob
import app.downloads.menu.PauseDownloadFirst
import app.downloads.menu.PauseDownloadSecond
import app.downloads.menu.PauseDownloadThird
import app.downloads.menu.RemoveDownloadFailure
import app.view.helpers.isAudioFile
import app.view.helpers.isImageFile
import app.view.helpers.isVideoFile
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope
import app.downloads.menu.DownloadsMenuView
import moxy.MvpPresenter

class DownloadsMenuPresenter(
    val downloadsManager: DownloadsManager,
    arguments: Bundle,
) : MvpPresenter<DownloadsMenuView>() {

    /**
     * Missing keys fall back to Bundle defaults: 0 for the id and status, and null strings become
     * empty. A Bundle without argument_status therefore takes the 0 branch below.
     */
    val argumentId = arguments.getLong("argument_id")
    val filePath = arguments.getString("argument_path") ?: ""
    val status = arguments.getInt("argument_status")
    val extension = arguments.getString("argument_extension") ?: ""

    /**
     * Runs once per presenter. Because status is a val, the state chosen here stands until a click
     * handler sets another, and a status outside -1 to 5 leaves the view untouched.
     */
    override fun onFirstViewAttach() {
        // Picks the menu actions that fit the download's status code
        when (status) {
            -1 -> { viewState.showRetryState() }

            0 -> { viewState.showPauseStateFromView() }

            1 -> {
                viewState.hideAllActions()
            }

            2 -> { viewState.showPauseState() }

            3 -> { viewState.showResumeState() }

            4 -> {
                viewState.hideAllDividersAndActions()
            }

            5 -> { viewState.showCompletedState() }
        }
    }

    /**
     * Status 2 pauses, 3 and -1 both resume, any other status does nothing. The menu closes once
     * the command has run, or when it fails.
     */
    fun onPauseClick() {
        // Each flow is launched and the view is switched right after launchIn returns, without
        // waiting for the command to finish. The catch handlers receive this presenter. Since
        // status never changes, a second click with status 2 sends the same pause again.
        when (status) {
            2 -> {
                // The cold flow runs the job only when launchIn collects it, and the dialog closes
                // only if the job emits into this collector.
                flow<Unit> { PauseDownloadJob(downloadsManager.gateway, argumentId)(this) }
                        .onEach { viewState.closeDialog() }
                        .catch(PauseDownloadFirst(this))
                        .launchIn(presenterScope)
                viewState.showPauseState()
            }
            3 -> {
                downloadsManager.resume(argumentId)
                        .onEach { viewState.closeDialog() }
                        .catch(PauseDownloadSecond(this))
                        .launchIn(presenterScope)
                viewState.showResumeState()
            }
            -1 -> {
                downloadsManager.resume(argumentId)
                        .onEach { viewState.closeDialog() }
                        .catch(PauseDownloadThird(this))
                        .launchIn(presenterScope)
                viewState.showRetryState()
            }
        }
    }

    /**
     * Existence is checked at click time; the menu closes whether or not the file was found.
     */
    fun onShareClick() {
        if (File(filePath).exists()) {
            viewState.showFileDialog(filePath)
        } else {
            viewState.showShareError()
        }
        viewState.closeDialog()
    }

    /**
     * Tab to open: 1 video, 2 audio, 3 images, 4 other files.
     */
    fun onOpenClick() {
        // Checks run in the order video, audio, image, so an extension accepted by more than one
        // helper gets the earliest tab number.
        viewState.openFilesTab(if (isVideoFile(extension)) 1 else if (isAudioFile(extension)) 2 else if (isImageFile(extension)) 3 else 4, filePath)
        viewState.closeDialog()
    }

    fun onRemoveClick() {
        // The dialog closes on each emission of the removal flow, and a failure goes to
        // RemoveDownloadFailure built with this presenter.
        downloadsManager.remove(argumentId)
                .onEach { viewState.closeDialog() }
                .catch(RemoveDownloadFailure(this))
                .launchIn(presenterScope)
    }
}
