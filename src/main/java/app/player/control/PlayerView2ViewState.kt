package app.player.control

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/**
 * Moxy view state of PlayerView2 (written by hand, no annotation processor). Each command is tagged
 * with its method name; AddToEndSingle commands keep only their latest call per tag.
 */
class PlayerView2ViewState : MvpViewState<PlayerView2>(), PlayerView2 {

    private class Command(
        tag: String,
        strategy: Class<out StateStrategy>,
        private val call: (PlayerView2) -> Unit
    ) : ViewCommand<PlayerView2>(tag, strategy) {
        override fun apply(view: PlayerView2) = call(view)
    }

    private fun command(tag: String, strategy: Class<out StateStrategy>, call: (PlayerView2) -> Unit) {
        val command = Command(tag, strategy, call)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        viewCommands.afterApply(command)
    }

    override fun close() = command("close", OneExecutionStateStrategy::class.java) { it.close() }
    override fun dismiss() = command("dismiss", OneExecutionStateStrategy::class.java) { it.dismiss() }
    override fun showTitle(title: String, description: String) = command("showTitle", AddToEndSingleTagStrategy::class.java) { it.showTitle(title, description) }
    override fun setControlsState(visible: Boolean, play: Boolean, collapse: Boolean) = command("setControlsState", AddToEndSingleTagStrategy::class.java) { it.setControlsState(visible, play, collapse) }
    override fun showFullscreenButton(full: Boolean) = command("showFullscreenButton", AddToEndSingleTagStrategy::class.java) { it.showFullscreenButton(full) }
    override fun showProgress(max: Int, min: Boolean, progress: Boolean) = command("showProgress", AddToEndSingleTagStrategy::class.java) { it.showProgress(max, min, progress) }
    override fun setSeekState(rewind: Boolean, forward: Boolean) = command("setSeekState", AddToEndSingleTagStrategy::class.java) { it.setSeekState(rewind, forward) }
    override fun setPlayPauseState(select: Boolean, enabled: Boolean) = command("setPlayPauseState", AddToEndSingleTagStrategy::class.java) { it.setPlayPauseState(select, enabled) }
    override fun showSpeedMenu() = command("showSpeedMenu", AddToEndSingleTagStrategy::class.java) { it.showSpeedMenu() }
    override fun setSpeedText(text: String) = command("setSpeedText", AddToEndSingleTagStrategy::class.java) { it.setSpeedText(text) }
    override fun setFullscreen(fullscreen: Boolean) = command("setFullscreen", AddToEndSingleTagStrategy::class.java) { it.setFullscreen(fullscreen) }
    override fun setMuted(mute: Boolean) = command("setMuted", AddToEndSingleTagStrategy::class.java) { it.setMuted(mute) }
    override fun showPlaying() = command("showPlaying", OneExecutionStateStrategy::class.java) { it.showPlaying() }
    override fun showPaused() = command("showPaused", OneExecutionStateStrategy::class.java) { it.showPaused() }
    override fun updateProgress() = command("updateProgress", OneExecutionStateStrategy::class.java) { it.updateProgress() }
    override fun showQualityMenu(title: String, value: Int, auto: Boolean) = command("showQualityMenu", OneExecutionStateStrategy::class.java) { it.showQualityMenu(title, value, auto) }
    override fun setLoading(loading: Boolean) = command("setLoading", AddToEndSingleTagStrategy::class.java) { it.setLoading(loading) }
    override fun updateSystemUi(isOn: Boolean, showBottomBar: Boolean) = command("updateSystemUi", AddToEndSingleTagStrategy::class.java) { it.updateSystemUi(isOn, showBottomBar) }
    override fun showErrorMessage(errorMessage: String) = command("showErrorMessage", OneExecutionStateStrategy::class.java) { it.showErrorMessage(errorMessage) }
    override fun hideErrorMessage() = command("hideErrorMessage", OneExecutionStateStrategy::class.java) { it.hideErrorMessage() }
    override fun showMediaItem(exoPlayer: com.google.android.exoplayer2.ExoPlayer) = command("showMediaItem", AddToEndSingleTagStrategy::class.java) { it.showMediaItem(exoPlayer) }
    override fun showDescription(title: String, subtitle: String) = command("showDescription", AddToEndSingleTagStrategy::class.java) { it.showDescription(title, subtitle) }
    override fun setScreenOn(isOnScreen: Boolean) = command("setScreenOn", AddToEndSingleTagStrategy::class.java) { it.setScreenOn(isOnScreen) }
    override fun showLoading() = command("showLoading", AddToEndSingleTagStrategy::class.java) { it.showLoading() }
    override fun showPlaceholder() = command("showPlaceholder", AddToEndSingleTagStrategy::class.java) { it.showPlaceholder() }
    override fun showPlayList() = command("showPlayList", OneExecutionStateStrategy::class.java) { it.showPlayList() }
    override fun resetPlayer() = command("resetPlayer", OneExecutionStateStrategy::class.java) { it.resetPlayer() }
    override fun updateOrientation(portrait: Boolean, audioFile: Boolean) = command("updateOrientation", OneExecutionStateStrategy::class.java) { it.updateOrientation(portrait, audioFile) }
}
