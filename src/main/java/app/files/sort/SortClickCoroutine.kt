/*
 * Handles a sort choice for the presenter: it logs the chosen order, then tells the view to clear
 * every radio button, check the chosen one, run setupResultListeners and close, in that order.
 */
package app.files.sort

import app.sort.SortOrder
import com.example.savefromNew.files.sort.SortPresenter

object SortClickCoroutine : (SortPresenter, SortOrder) -> Unit {

    override fun invoke(presenter: SortPresenter, sortType: SortOrder) {
        with(presenter) {
            analyticsManager.logEvent(
                "files_sort_method",
                mapOf(
                    "sort_type" to sortType.name,
                ),
            )
            viewState.uncheckAllSortTypes()
            viewState.selectSortType(sortType)
            viewState.setupResultListeners()
            viewState.closeView()
        }
    }

}
