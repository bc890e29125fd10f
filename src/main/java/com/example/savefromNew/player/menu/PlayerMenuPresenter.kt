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
import menu.MenuProvider
import menu.PlayerStateHolder
import moxy.MvpPresenter
import moxy.presenterScope
import app.playermenu.PlayerMenuView

class PlayerMenuPresenter(
    private val analyticsManager: AnalyticsManager,
    private val subscribeBackgroundListeningUseCase: PlayerStateHolder,
    private val setBackgroundListeningUseCase: MenuProvider,
    arguments: Bundle
) : MvpPresenter<PlayerMenuView>() {

    private val filePath = arguments.getString("argument_path", "")
    /**
     * If the extras are absent, an item counts as in the playlist and not playing.
     */
    private val addedToPlaylist = arguments.getBoolean("argument_added_to_playlist", true)
    private val currentlyPlaying = arguments.getBoolean("argument_currently_playing", false)
    private val position = arguments.getInt("argument_position", 0)

    // region Variables
    private val extension: String = getLastDomainPart(filePath)

    // endregion
    override fun onFirstViewAttach() {
        // The flow is collected on IO and updates the view for as long as presenterScope lives.
        subscribeBackgroundListeningUseCase()
            .flowOn(Dispatchers.IO)
            .onEach { viewState.setBackgroundListening(it) }
            .launchIn(presenterScope)

        // Video ignores the playlist flags. Audio is split by playlist and playing state. Other
        // extensions set no button state.
        when {
            extension.isVideoFile() ->
                viewState.setRemoveButtonVisible(remove = true, isFile = false)
            extension.isAudioFile() && addedToPlaylist && currentlyPlaying ->
                viewState.setRemoveButtonVisible(remove = false, isFile = true, isPlaying = true)
            extension.isAudioFile() && addedToPlaylist && !currentlyPlaying ->
                viewState.setRemoveButtonVisible(remove = false, isFile = true, isPlaying = false)
            // currentlyPlaying is ignored for audio that is not in the playlist.
            extension.isAudioFile() && !addedToPlaylist ->
                viewState.setRemoveButtonVisible(remove = false, isFile = false)
        }
    }
}
