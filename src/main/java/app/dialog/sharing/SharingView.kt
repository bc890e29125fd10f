/*
 * Commands from the sharing presenter to its dialog. Name, preview and title are AddToEndSingle
 * state, kept and reapplied when the view reattaches. Share, open and close are OneExecution
 * actions and run only once.
 */
package app.dialog.sharing

import android.net.Uri
import com.example.savefromNew.files.enities.FileType
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SharingView : MvpView {
    @AddToEndSingle
    fun setName(fileName: String)

    @AddToEndSingle
    fun showPreview(uri: Uri, fileType: FileType)

    @AddToEndSingle
    fun showTitle(text: String)

    @OneExecution
    fun shareFile(uri: Uri)

    @OneExecution
    fun openImages(uri: Uri)

    @OneExecution
    fun openPdfViewer(path: String, name: String)

    @OneExecution
    fun openMediaPlayer(path: String)

    @OneExecution
    fun closeDialog()
}
