/*
 * Catch-style flow handler for a failed removal: it closes the menu dialog through the presenter
 * and ignores the cause.
 */
package app.downloads.menu

import com.example.savefromNew.downloads.menu.DownloadsMenuPresenter
import kotlinx.coroutines.flow.FlowCollector

class RemoveDownloadFailure(private val presenter: DownloadsMenuPresenter) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable) {
                presenter.viewState.closeDialog()
            }
}
