/*
 * Calls clearAll on the presenter's DAO, then emits one Unit; if clearAll throws, nothing is
 * emitted.
 */
package app.downloads

import com.example.savefromNew.downloads.DownloadsPresenter
import kotlinx.coroutines.flow.FlowCollector

class ClearDownloadsContinuation(
    private val presenter: DownloadsPresenter
) {
    suspend operator fun invoke(label: FlowCollector<Unit>) {
        presenter.database.dao.clearAll()
        label.emit(Unit)
    }
}
