package updateview

import android.net.Uri
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy
import kotlin.reflect.KClass

/**
 * Moxy view state for UpdateView: the progress screen and the progress value are kept for a
 * recreated view (add-to-end-single), every other command runs once.
 */
class UpdateViewState : MvpViewState<UpdateView>(), UpdateView {

    private class Command(tag: String, strategy: KClass<out StateStrategy>, val block: (UpdateView) -> Unit) :
        ViewCommand<UpdateView>(tag, strategy.java) {
        override fun apply(mvpView: UpdateView) = block(mvpView)
    }

    private fun send(tag: String, strategy: KClass<out StateStrategy>, block: (UpdateView) -> Unit) {
        val command = Command(tag, strategy, block)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(block)
        viewCommands.afterApply(command)
    }

    override fun showPermissionDialog() = send("showPermissionDialog", OneExecutionStateStrategy::class) { it.showPermissionDialog() }
    override fun openAppSettings() = send("openAppSettings", OneExecutionStateStrategy::class) { it.openAppSettings() }
    override fun requestStoragePermission() = send("requestStoragePermission", OneExecutionStateStrategy::class) { it.requestStoragePermission() }
    override fun showProgress(percent: Int) = send("showProgress", AddToEndSingleTagStrategy::class) { it.showProgress(percent) }
    override fun installApk(uri: Uri) = send("installApk", OneExecutionStateStrategy::class) { it.installApk(uri) }
    override fun dismissDialog() = send("dismissDialog", OneExecutionStateStrategy::class) { it.dismissDialog() }
    override fun showDownloadProgress() = send("showDownloadProgress", AddToEndSingleTagStrategy::class) { it.showDownloadProgress() }
    override fun showDownloadError() = send("showDownloadError", OneExecutionStateStrategy::class) { it.showDownloadError() }
}
