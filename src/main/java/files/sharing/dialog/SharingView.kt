/*
 * Declares the commands the sharing presenter sends to its dialog. The name, header and thumbnail
 * are AddToEndSingle, so the latest of each is replayed to a recreated view; opening, sharing and
 * closing run only once.
 */
package files.sharing.dialog

import android.net.Uri
import com.example.savefromNew.files.enities.FileType
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface SharingView : MvpView {
    @AddToEndSingle
    fun setName(fileName: String)

    @AddToEndSingle
    fun setHeader(text: String)

    @AddToEndSingle
    fun loadThumbnail(uri: Uri, fileType: FileType)

    @OneExecution
    fun openImage(uri: Uri)

    @OneExecution
    fun openPdf(path: String, name: String)

    @OneExecution
    fun openMediaPlayer()

    @OneExecution
    fun shareFiles(uris: List<Uri>, requestKey: String)

    @OneExecution
    fun close()
}
