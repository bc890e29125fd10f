/*
 * These are the commands the create-folder presenter sends to its dialog. Moxy replays only the
 * latest name error after recreation, and closing and results run once.
 */
package app.files.createfolder

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface CreateNewFolderView : MvpView {

    @AddToEndSingle
    fun showNameError(messageRes: Int?)

    @OneExecution
    fun closeDialog()

    @OneExecution
    fun returnResult(newPath: String, requestKey: String)
}
