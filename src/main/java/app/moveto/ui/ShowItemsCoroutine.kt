/*
 * Passes the item list, position and linear-layout flag (the pair's second value) to the view.
 */
package app.moveto.ui

import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter

fun showItems(
    presenter: FileMoveToPresenter,
    position: Int,
    list: Pair<List<Any>, Boolean>,
) {
    val viewState = presenter.viewState as FileMoveToView
    viewState.showItems(list.first, position, list.second)
}
