/*
 * Sends a built selection list to the view. With neither flag set it updates only the first item
 * at position, otherwise the whole list. It then refreshes the toolbar; a null list does nothing.
 */
package app.files.browser

import com.example.savefromNew.files.allfiles.AllFilesPresenter

internal fun updateSelectedDoneCoroutine(newSelectedList: List<Any>?, selectAll: Boolean, addOnly: Boolean, presenter: AllFilesPresenter, position: Int) {
    newSelectedList?.let {
        if(!selectAll && !addOnly)
                newSelectedList.firstOrNull()?.let { item -> presenter.viewState.updateItem(item, position, presenter.selectionMode) }
        else {
            presenter.viewState.updateItems(
                newSelectedList, position,
                presenter.selectionMode
            )
        }
        presenter.updateToolbar(selectAll)
    }
}
