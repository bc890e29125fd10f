package app.playermenu

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.*

/**
 * Moxy view state of PlayerMenuView, written by hand. Each command is tagged with its method name;
 * AddToEndSingle commands keep only their latest call per tag and are replayed to a new view.
 */
class PlayerMenuViewState : MvpViewState<PlayerMenuView>(), PlayerMenuView {

    private class Command(tag: String, strategy: Class<out StateStrategy>, private val call: (PlayerMenuView) -> Unit) :
        ViewCommand<PlayerMenuView>(tag, strategy) {
        override fun apply(view: PlayerMenuView) = call(view)
    }

    private fun command(tag: String, strategy: Class<out StateStrategy>, call: (PlayerMenuView) -> Unit) {
        val command = Command(tag, strategy, call)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        viewCommands.afterApply(command)
    }

    override fun setBackgroundListening(enabled: Boolean) = command("setBackgroundListening", AddToEndSingleTagStrategy::class.java) { it.setBackgroundListening(enabled) }
    override fun notifyRemoveFromQueue(position: Int) = command("notifyRemoveFromQueue", OneExecutionStateStrategy::class.java) { it.notifyRemoveFromQueue(position) }
    override fun close() = command("close", OneExecutionStateStrategy::class.java) { it.close() }
    override fun showSpeedDialog() = command("showSpeedDialog", OneExecutionStateStrategy::class.java) { it.showSpeedDialog() }
    override fun showPathDialog(path: String) = command("showPathDialog", OneExecutionStateStrategy::class.java) { it.showPathDialog(path) }
    override fun enterFullscreen() = command("enterFullscreen", OneExecutionStateStrategy::class.java) { it.enterFullscreen() }
    override fun setRemoveButtonVisible(alwaysVisible: Boolean, currentlyPlaying: Boolean, addedToPlaylist: Boolean) = command("setRemoveButtonVisible", AddToEndSingleTagStrategy::class.java) { it.setRemoveButtonVisible(alwaysVisible, currentlyPlaying, addedToPlaylist) }
}
