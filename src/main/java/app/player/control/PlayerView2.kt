/*
 * Moxy MVP view contract for the player screen. Methods marked AddToEndSingle keep only the latest
 * call of each method in the view state, so a re-attached view receives the current title,
 * controls, progress, speed and similar state again. OneExecution commands such as close, dismiss,
 * the menus and the error messages run once and are not replayed. The interface-level OneExecution
 * gives the strategy for methods without their own annotation, such as showPlaying, showPaused and
 * updateProgress.
 */
package app.player.control

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface PlayerView2 : MvpView {

    @OneExecution
    fun close()

    @OneExecution
    fun dismiss()

    @AddToEndSingle
    fun showTitle(title: String, description: String)

    @AddToEndSingle
    fun setControlsState(visible: Boolean, play: Boolean, collapse: Boolean)

    @AddToEndSingle
    fun showFullscreenButton(full: Boolean)

    @AddToEndSingle
    fun showProgress(max: Int, min: Boolean, progress: Boolean)

    @AddToEndSingle
    fun setSeekState(rewind: Boolean, forward: Boolean)

    @AddToEndSingle
    fun setPlayPauseState(select: Boolean, enabled: Boolean)

    @AddToEndSingle
    fun showSpeedMenu()

    @AddToEndSingle
    fun setSpeedText(text: String)

    @AddToEndSingle
    fun setFullscreen(fullscreen: Boolean)

    @AddToEndSingle
    fun setMuted(mute: Boolean)

    fun showPlaying()

    fun showPaused()

    fun updateProgress()

    @OneExecution
    fun showQualityMenu(title: String, value: Int, auto: Boolean)

    @AddToEndSingle
    fun setLoading(loading: Boolean)

    @AddToEndSingle
    fun updateSystemUi(isOn: Boolean, showBottomBar: Boolean)

    @OneExecution
    fun showErrorMessage(errorMessage: String)

    @OneExecution
    fun hideErrorMessage()

    @AddToEndSingle
    fun showMediaItem(exoPlayer: com.google.android.exoplayer2.ExoPlayer)

    @AddToEndSingle
    fun showDescription(title: String, subtitle: String)

    @AddToEndSingle
    fun setScreenOn(isOnScreen: Boolean)

    @AddToEndSingle
    fun showLoading()

    @AddToEndSingle
    fun showPlaceholder()

    @OneExecution
    fun showPlayList()

    @OneExecution
    fun resetPlayer()

    /**
     * It receives the portrait flag and whether the current media is an audio file.
     */
    @OneExecution
    fun updateOrientation(
        portrait: Boolean,
        audioFile: Boolean
    )
}
