/*
 * Declares the commands the search presenter sends to its view through Moxy's view state.
 * AddToEndSingle commands are replayed to a reattached view, keeping only the latest call of each.
 * OneExecution commands run once and are not replayed.
 */
package app.files.search

import android.graphics.drawable.Drawable
import android.net.Uri
import com.example.savefromNew.files.FileItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import search.list.SearchGridViewObject
import search.list.SearchLinearViewObject

interface SearchView : MvpView {

    @OneExecution
    fun setRequestKey(requestKey: String)

    @AddToEndSingle
    fun showSortItems(searchGridItems: List<SearchGridViewObject>)

    @OneExecution
    fun shareFile(uri: Uri, mimeType: String)

    @OneExecution
    fun showFile(path: String)

    @OneExecution
    fun openFile(file: FileItem)

    @AddToEndSingle
    fun showFiles(files: List<SearchLinearViewObject>)

    @AddToEndSingle
    fun showResults()

    @OneExecution
    fun showError(errorCode: Int, message: String)

    @AddToEndSingle
    fun setLoading(loading: Boolean)

    @AddToEndSingle
    fun showSearchHint()

    @AddToEndSingle
    fun setEmptyState(emptyState: Boolean)

    /**
     * The deletion handler calls this when no files remain, while search results use setEmptyState
     * instead.
     */
    @AddToEndSingle
    fun showEmptyView()

    @AddToEndSingle
    fun showPlaceholder(drawable: Drawable)

    @AddToEndSingle
    fun showBackground(drawable: Drawable)

    @OneExecution
    fun initSearch()

    @OneExecution
    fun showMessage(title: String, text: String)

    @OneExecution
    fun showSnackbar(text: String)

}
