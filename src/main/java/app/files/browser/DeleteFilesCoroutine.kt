/*
 * Removes from presenter.files, in place, every file whose path is in filePaths, then emits that
 * same mutated list to the collector.
 */
package app.files.browser

import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.allfiles.AllFilesPresenter
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<FileItem>>.deleteFilesCoroutine(
    presenter: AllFilesPresenter,
    filePaths: List<String>,
) {
    val files = presenter.files
    files.removeAll { it.path in filePaths }
    emit(files)
}
