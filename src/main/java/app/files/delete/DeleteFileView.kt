/*
 * Commands for the delete screen: one-execution commands run once and are not replayed, while the
 * loading flag and name keep only their latest value for reattached views.
 */
package app.files.delete

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface DeleteFileView : MvpView {
    @OneExecution fun showProgress()
    @OneExecution fun showFileList(filePaths: List<String>, requestKey: String)
    @OneExecution fun showContent()
    @AddToEndSingle fun setLoading(isLoading: Boolean)
    @AddToEndSingle fun setName(name: String)
}
