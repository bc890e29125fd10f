/*
 * Drives the menu for one player item. It reads the path, playlist flags and position from the
 * arguments bundle, picks the remove-button state for the view, and forwards share, speed and
 * remove clicks to the view before closing it. A flow collected in presenterScope keeps the
 * background-listening flag up to date, and the toggle sends the inverse of the last value seen.
 */
package com.example.savefromNew.player.menu

import app.analytics.AnalyticsManager
import android.os.Bundle
import app.view.helpers.getLastDomainPart
import app.view.helpers.isAudioFile
import app.view.helpers.isVideoFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.player.MenuProvider
import app.player.PlayerStateHolder
import moxy.MvpPresenter
import moxy.presenterScope
import app.playermenu.PlayerMenuView

class PlayerMenuPresenter(
    private val analyticsManager: AnalyticsManager,
    private val subscribeBackgroundListeningUseCase: PlayerStateHolder,
    private val setBackgroundListeningUseCase: MenuProvider,
    arguments: Bundle
) : MvpPresenter<PlayerMenuView>() {

    /**
     * Missing arguments default to an empty path, added to the playlist, not playing, and position
     * 0.
     */
    private val filePath = arguments.getString("argument_path", "")
    private val addedToPlaylist = arguments.getBoolean("argument_added_to_playlist", true)
    private val currentlyPlaying = arguments.getBoolean("argument_currently_playing", false)
    @JvmField val position = arguments.getInt("argument_position", 0)

    // region Variables
    private val extension: String = getLastDomainPart(filePath)

    /**
     * Stays true until the flow's first value arrives, so a toggle before then sends false.
     */
    private var backgroundListening = true

    // endregion
    override fun onFirstViewAttach() {
        // flowOn moves only the upstream work to IO; onEach runs in presenterScope, and collection
        // stops when that scope is cancelled.
        subscribeBackgroundListeningUseCase()
            .flowOn(Dispatchers.IO)
            .onEach { backgroundListening = it; viewState.setBackgroundListening(it) }
            .launchIn(presenterScope)

        // The video check comes first. For audio that is in the playlist but not playing, the view
        // gets alwaysVisible=false, currentlyPlaying=true and addedToPlaylist=false. An extension
        // that is neither audio nor video matches no branch, and the view is not called.
        when {
            extension.isVideoFile() ->
                viewState.setRemoveButtonVisible(alwaysVisible = true, currentlyPlaying = false)
            extension.isAudioFile() && addedToPlaylist && currentlyPlaying ->
                viewState.setRemoveButtonVisible(alwaysVisible = false, currentlyPlaying = true, addedToPlaylist = true)
            extension.isAudioFile() && addedToPlaylist && !currentlyPlaying ->
                viewState.setRemoveButtonVisible(alwaysVisible = false, currentlyPlaying = true, addedToPlaylist = false)
            extension.isAudioFile() && !addedToPlaylist ->
                viewState.setRemoveButtonVisible(alwaysVisible = false, currentlyPlaying = false)
        }
    }

    fun onClickShare() {
        viewState.showPathDialog(filePath)
        viewState.close()
    }

    fun onClickSpeed() {
        viewState.showSpeedDialog()
        viewState.close()
    }

    /**
     * The position from the arguments tells the view which queue entry to remove.
     */
    fun onClickRemoveFromQueue() {
        viewState.notifyRemoveFromQueue(position)
        viewState.close()
    }

    fun onClickBackgroundPlayback() {
        // backgroundListening is not changed here; it changes only when the subscribed flow emits.
        setBackgroundListeningUseCase(!backgroundListening).launchIn(presenterScope)
    }
}
