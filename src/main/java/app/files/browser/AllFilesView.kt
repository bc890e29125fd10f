/*
 * Declares the commands a files-browser presenter sends to its view through Moxy. AddToEndSingle
 * commands, such as selection mode and the layout manager choice, stay in the view state with only
 * the latest call per method kept, and are replayed when a view reattaches. OneExecution commands,
 * such as menus, dialogs, file opening and item updates, run once and are not replayed.
 */
package app.files.browser

import android.net.Uri
import app.breadcrumbs.BreadCrumbsItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface AllFilesView : MvpView {
    @AddToEndSingle
    fun setSelectionMode(selectionMode: Boolean)

    @OneExecution
    fun setActionsEnabled(enabled: Boolean)

    @OneExecution
    fun showFileMenu(name: String, date: String, size: String, paths: Int)

    @OneExecution
    fun openPdf(title: String, msg: String)

    @AddToEndSingle
    fun setLinearLayoutManager()

    @AddToEndSingle
    fun setGridLayoutManager()

    @OneExecution
    fun showItems(items: List<BreadCrumbsItem>)

    @OneExecution
    fun openFile(uri: Uri, mediaType: String)

    /**
     * isNeedBack has no default, so a caller that leaves out the defaulted flags must pass it by
     * name.
     */
    @OneExecution
    fun setOnActionClickListeners(title: String, isSelectionMode: Boolean = false, isAllSelected: Boolean = false, isNeedBack: Boolean)

    @OneExecution
    fun updateItem(item: Any, position: Int, isInSelectionMode: Boolean)

    /**
     * list may be null, and selectedIndex is passed through unchanged as the position of the
     * change.
     */
    @OneExecution
    fun updateItems(list: List<Any>?, selectedIndex: Int, isInSelectionMode: Boolean)

    @OneExecution
    fun showStatus(index: Int, name: String)

    @OneExecution
    fun showPaths(pathObjects: List<String>)

    @OneExecution
    fun showSelectedNames(fileNames: List<String>)

    @OneExecution
    fun showFolderCreateDialog(text: String)

    @OneExecution
    fun showPathsFor(name: String, pathObjects: List<String>)

    @OneExecution
    fun showOpenImage(selectedCount: Int)

    @OneExecution
    fun showOnboarding()
}
