package updateview

import android.net.Uri
import moxy.MvpView

/** The update screen (UpdateActivity), driven by UpdatePresenter. */
interface UpdateView : MvpView {
    fun showPermissionDialog()
    fun openAppSettings()
    fun requestStoragePermission()
    fun showProgress(percent: Int)
    fun installApk(uri: Uri)
    fun dismissDialog()
    fun showDownloadProgress()
    fun showDownloadError()
}
