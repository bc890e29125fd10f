package documentview

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/** The documents tab, as DocumentPresenter drives it and DocumentFragment draws it. */
interface DocumentView : MvpView {

    @AddToEndSingle
    fun setLoading(visible: Boolean)

    @AddToEndSingle
    fun showEmptyState(visible: Boolean)

    /** condition: something is selected (share/delete shown); the count goes into the title. */
    @AddToEndSingle
    fun setSelectionState(condition: Boolean, isSelectAll: Boolean, isSelectionMode: Boolean, currentSelectedListSize: Int)

    @AddToEndSingle
    fun showLinearLayout()

    @AddToEndSingle
    fun showGridLayout()

    @AddToEndSingle
    fun showItems(items: List<Any>, position: Int, keepScroll: Boolean = false)

    @OneExecution
    fun updateItem(item: Any, position: Int, ignoreIsSelectionMode: Boolean)

    @OneExecution
    fun openPdf(path: String, name: String)

    @OneExecution
    fun openFile(uri: Uri, type: String)

    @OneExecution
    fun showFileDetails(name: String, path: String, extension: String, position: Int)

    @OneExecution
    fun showDeleteDialog(countMessage: String, paths: List<String>)

    @OneExecution
    fun showSharedFilesDialog(paths: List<String>)
}
