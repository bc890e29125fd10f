/*
 * Commands from the rename presenter to its dialog. The error state keeps only its latest call and
 * is reapplied on reattach, while the other commands run once.
 */
package app.dialog.rename

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface RenameView : MvpView {
    @OneExecution
    fun setName(name: String)

    @AddToEndSingle
    fun showNameError(errorTextRes: Int?)

    @OneExecution
    fun sendRenameResult(name: String, groupPosition: Int, requestKey: String)

    @OneExecution
    fun closeDialog()
}
