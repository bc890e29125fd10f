/*
 * Lists the commands the files menu presenter can send to its dialog. Under Moxy, OneExecution
 * commands are not replayed to a re-attached view, while AddToEndSingle keeps only the latest call
 * per command and replays it.
 */
package allfiles.dialog

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FilesMenuView : MvpView {

    @OneExecution
    fun hideShare()

    @AddToEndSingle
    fun setConvertVisible(visible: Boolean)

    @OneExecution
    fun showShareDialog(filePaths: List<String>, requestKey: String)

    @OneExecution
    fun showDeleteDialog(name: String, filePaths: List<String>, requestKey: String)

    @OneExecution
    fun showRenameDialog(fileName: String, filePath: String, position: Int, requestKey: String)

    /**
     * Being AddToEndSingle, the latest result is posted again each time a recreated view attaches.
     */
    @AddToEndSingle
    fun sendFilePositionResult(position: Int, requestKey: String)

    @AddToEndSingle
    fun sendVideoPositionResult(position: Int, requestKey: String)

    @OneExecution
    fun dismissDialog()
}
