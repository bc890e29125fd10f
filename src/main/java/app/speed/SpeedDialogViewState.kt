package app.speed

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.*

/**
 * Moxy view state of SpeedDialogView, written by hand. Each command is tagged with its method name;
 * AddToEndSingle commands keep only their latest call per tag and are replayed to a new view.
 */
class SpeedDialogViewState : MvpViewState<SpeedDialogView>(), SpeedDialogView {

    private class Command(tag: String, strategy: Class<out StateStrategy>, private val call: (SpeedDialogView) -> Unit) :
        ViewCommand<SpeedDialogView>(tag, strategy) {
        override fun apply(view: SpeedDialogView) = call(view)
    }

    private fun command(tag: String, strategy: Class<out StateStrategy>, call: (SpeedDialogView) -> Unit) {
        val command = Command(tag, strategy, call)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(call)
        viewCommands.afterApply(command)
    }

    override fun showSpeed(speed:Float) = command("showSpeed", AddToEndSingleTagStrategy::class.java) { it.showSpeed(speed) }
    override fun applyFullscreenUi() = command("applyFullscreenUi", OneExecutionStateStrategy::class.java) { it.applyFullscreenUi() }
    override fun closeDialog() = command("closeDialog", OneExecutionStateStrategy::class.java) { it.closeDialog() }
}
