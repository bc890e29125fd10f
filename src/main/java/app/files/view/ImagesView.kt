/*
 * Declares the commands ImagesPresenter sends to its screen, each tagged with a Moxy strategy.
 * AddToEndSingle keeps only the latest call of a command and replays it when a view attaches, so
 * the loading state and the list or grid layout survive recreation. OneExecution commands run once
 * and are not replayed.
 */
package app.files.view

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface ImagesView : MvpView {

    @AddToEndSingle
    fun setLoading(isLoading: Boolean)

    @OneExecution
    fun setItems(
        items: List<Any>,
        jumpPosition: Int = -1,
        isSelectionMode: Boolean = false
    )

    @AddToEndSingle
    fun showList()

    @AddToEndSingle
    fun showGrid()

    @OneExecution
    fun openImagesViewer(startPosition: Int)

    @OneExecution
    fun showEmptyState(isEmpty: Boolean)

    @OneExecution
    fun updateToolbar(
        title: String,
        selectionMode: Boolean,
        animate: Boolean
    )

    @OneExecution
    fun showFileOptions(name: String, path: String, extension: String, position: Int)

    @OneExecution
    fun showShareDialog(files: List<String>)

    @OneExecution
    fun showDeleteDialog(content: String, files: List<String>)

    @OneExecution
    fun updateItem(item: Any, position: Int, isSelectionMode: Boolean)
}
