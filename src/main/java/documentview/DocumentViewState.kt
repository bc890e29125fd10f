package documentview

import android.net.Uri
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy

/** Records each DocumentView call as a command under its strategy, then forwards it to the views. */
class DocumentViewState : MvpViewState<DocumentView>(), DocumentView {

    private class Command(tag: String, strategy: Class<out StateStrategy>, val block: (DocumentView) -> Unit) :
        ViewCommand<DocumentView>(tag, strategy) {
        override fun apply(view: DocumentView) = block(view)
    }

    // Kept commands are replaced per tag (the latest one wins); one-shot commands are not replayed.
    private fun send(tag: String, keep: Boolean, block: (DocumentView) -> Unit) {
        val command = Command(tag, if (keep) AddToEndSingleTagStrategy::class.java else OneExecutionStateStrategy::class.java, block)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(block)
        viewCommands.afterApply(command)
    }

    override fun setLoading(visible: Boolean) = send("setLoading", true) { it.setLoading(visible) }
    override fun showEmptyState(visible: Boolean) = send("showEmptyState", true) { it.showEmptyState(visible) }
    override fun setSelectionState(condition: Boolean, isSelectAll: Boolean, isSelectionMode: Boolean, currentSelectedListSize: Int) =
        send("setSelectionState", true) { it.setSelectionState(condition, isSelectAll, isSelectionMode, currentSelectedListSize) }
    override fun showLinearLayout() = send("layout", true) { it.showLinearLayout() }
    override fun showGridLayout() = send("layout", true) { it.showGridLayout() }
    override fun showItems(items: List<Any>, position: Int, keepScroll: Boolean) =
        send("showItems", true) { it.showItems(items, position, keepScroll) }
    override fun updateItem(item: Any, position: Int, ignoreIsSelectionMode: Boolean) =
        send("updateItem", false) { it.updateItem(item, position, ignoreIsSelectionMode) }
    override fun openPdf(path: String, name: String) = send("openPdf", false) { it.openPdf(path, name) }
    override fun openFile(uri: Uri, type: String) = send("openFile", false) { it.openFile(uri, type) }
    override fun showFileDetails(name: String, path: String, extension: String, position: Int) =
        send("showFileDetails", false) { it.showFileDetails(name, path, extension, position) }
    override fun showDeleteDialog(countMessage: String, paths: List<String>) =
        send("showDeleteDialog", false) { it.showDeleteDialog(countMessage, paths) }
    override fun showSharedFilesDialog(paths: List<String>) = send("showSharedFilesDialog", false) { it.showSharedFilesDialog(paths) }
}
