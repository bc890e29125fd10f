/*
 * Commands the search menu presenter sends to its dialog; under OneExecution each runs once and is
 * not replayed on re-attach.
 */
package app.files2

import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

@OneExecution
interface SearchMenuView: MvpView {
    fun shareFiles(paths: List<String>)
    fun showFileListDialog(name: String, paths: List<String>, requestKey: String)
    fun close()
    fun sendShowFileResult(physicalPath: String)
}
