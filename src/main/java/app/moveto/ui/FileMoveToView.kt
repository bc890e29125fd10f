/*
 * Commands the move-to presenter sends its view; AddToEndSingle keeps each method's latest call
 * for replay to a reattached view, while OneExecution calls run once only.
 */
package app.moveto.ui

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FileMoveToView : MvpView {
    @AddToEndSingle
    fun showItems(items: List<Any>, position: Int, useLinearLayout: Boolean)

    @OneExecution
    fun showFolderCreateDialog(path: String)

    @OneExecution
    fun notifyFilesMoved()

    @OneExecution
    fun close()

    @OneExecution
    fun showMoveError()

    @AddToEndSingle
    fun setToolbarTitle(title: String, subtitle: String)
}
