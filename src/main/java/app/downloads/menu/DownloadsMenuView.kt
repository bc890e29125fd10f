/*
 * Commands the downloads menu presenter sends to its bottom sheet.
 */
package app.downloads.menu

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * AddToEndSingle keeps the latest call of each command for replay on reattach. OneExecution
 * commands run once and are not replayed.
 */
@AddToEndSingle
interface DownloadsMenuView : MvpView {

    fun hideAllDividersAndActions()

    fun hideAllActions()

    fun showPauseState()

    fun showRetryState()

    fun showResumeState()

    fun showPauseStateFromView()

    fun showCompletedState()

    @OneExecution
    fun showShareError()

    @OneExecution
    fun closeDialog()

    @OneExecution
    fun openFilesTab(position: Int, filePath: String)

    fun showFileDialog(filePath: String)

}
