package pdf

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/** Records each PdfViewerView call as a command under its strategy, then forwards it. */
class PdfViewerViewState : MvpViewState<PdfViewerView>(), PdfViewerView {

    private class Command(tag: String, strategy: Class<out StateStrategy>, val block: (PdfViewerView) -> Unit) :
        ViewCommand<PdfViewerView>(tag, strategy) {
        override fun apply(view: PdfViewerView) = block(view)
    }

    private fun send(tag: String, keep: Boolean, block: (PdfViewerView) -> Unit) {
        val command = Command(tag, if (keep) AddToEndSingleTagStrategy::class.java else OneExecutionStateStrategy::class.java, block)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(block)
        viewCommands.afterApply(command)
    }

    override fun closeActivity() = send("closeActivity", false) { it.closeActivity() }
    override fun setToolbarTitle(title: String?) = send("setToolbarTitle", true) { it.setToolbarTitle(title) }
    override fun setFile(filePath: String) = send("setFile", true) { it.setFile(filePath) }
}
