package com.example.savefromNew.downloads.menu

import android.os.Bundle
import bridge.DownloadsManager
import app.downloads.menu.DownloadsMenuView
import moxy.MvpPresenter

internal class DownloadsMenuPresenter(
    private val downloadsManager: DownloadsManager,
    arguments: Bundle,
) : MvpPresenter<DownloadsMenuView>() {

    private val argumentId = arguments.getLong("argument_id")
    private val filePath = arguments.getString("argument_path") ?: ""
    /**
     * Bundle.getInt gives 0 when the key is absent, so a missing status shows the pause-from-view
     * menu. Codes outside -1..5 leave the view untouched.
     */
    private val status = arguments.getInt("argument_status")
    private val extension = arguments.getString("argument_extension") ?: ""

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
}
