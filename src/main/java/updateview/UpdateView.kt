package updateview

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * The forced-update screen: the download's progress is kept and replayed; dialogs, settings,
 * the permission request and the installer run once.
 */
interface UpdateView : MvpView {

    @OneExecution
    fun showPermissionDialog()

    @OneExecution
    fun openAppSettings()

    @OneExecution
    fun requestStoragePermission()

    @AddToEndSingle
    fun showProgress(percent: Int)

    @OneExecution
    fun installApk(uri: Uri)

    @OneExecution
    fun dismissDialog()

    @AddToEndSingle
    fun showDownloadProgress()

    @OneExecution
    fun showDownloadError()
}
