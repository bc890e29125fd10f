/*
 * Moxy view commands: selectSortType is kept and replayed to a re-attached view, while the other
 * commands run only once.
 */
package app.files.sort

import app.sort.SortOrder
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SortView : MvpView {
    @OneExecution
    fun closeView()

    @AddToEndSingle
    fun selectSortType(sortType: SortOrder)

    @OneExecution
    fun uncheckAllSortTypes()

    @OneExecution
    fun setupResultListeners()
}
