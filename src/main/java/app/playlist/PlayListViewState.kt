package app.playlist

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.*

/**
 * Moxy view state of PlayListView, written by hand. Each command is tagged with its method name;
 * AddToEndSingle commands keep only their latest call per tag and are replayed to a new view.
 */
class PlayListViewState : MvpViewState<PlayListView>(), PlayListView {

    private class Command(tag: String, strategy: Class<out StateStrategy>, private val call: (PlayListView) -> Unit) :
        ViewCommand<PlayListView>(tag, strategy) {
        override fun apply(view: PlayListView) = call(view)
    }

    private fun command(tag: String, strategy: Class<out StateStrategy>, call: (PlayListView) -> Unit) {
        val command = Command(tag, strategy, call)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        viewCommands.afterApply(command)
    }

    override fun openMediaPlayer(position: Int) = command("openMediaPlayer", OneExecutionStateStrategy::class.java) { it.openMediaPlayer(position) }
    override fun showPlayList(items: List<Any>, position: Int) = command("showPlayList", AddToEndSingleTagStrategy::class.java) { it.showPlayList(items, position) }
    override fun showTrackOptions(path: String, position: Int, showDenoiseSection: Boolean) = command("showTrackOptions", OneExecutionStateStrategy::class.java) { it.showTrackOptions(path, position, showDenoiseSection) }
    override fun showProgress(show: Boolean) = command("showProgress", AddToEndSingleTagStrategy::class.java) { it.showProgress(show) }
    override fun showNextTrack(nextTrackName: String) = command("showNextTrack", AddToEndSingleTagStrategy::class.java) { it.showNextTrack(nextTrackName) }
}
