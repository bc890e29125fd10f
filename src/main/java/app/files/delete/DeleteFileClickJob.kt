/*
 * Runs a delete click: it waits 200 ms, deletes every path the presenter holds one at a time, and
 * then emits a single Unit to signal that the pass is done.
 */
package app.files.delete

import com.example.savefromNew.files.delete.DeleteFilePresenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DeleteFileClickJob(
    private val presenter: DeleteFilePresenter
) {

    suspend fun run(
        collector: FlowCollector<Unit>,
    ) {
        delay(200)
        val files = presenter.filePaths
        files.forEach {
            presenter.deleteFile2(it)
        }
        collector.emit(Unit)
    }
}
