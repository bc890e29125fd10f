/*
 * Finishes a delete. It shows the deleted paths with their request key, ends loading and shows
 * content. It unselects those paths when the repository's first file is video or audio, then logs
 * the last domain parts of the files.
 */
package app.files.delete

import com.example.savefromNew.files.delete.DeleteFilePresenter
import app.view.helpers.getLastDomainPart
import app.view.helpers.isAudioFile
import app.view.helpers.isVideoFile

class DeleteFileLogJob(
    private val presenter: DeleteFilePresenter
) {

    suspend fun run() = with(presenter) {
        viewState.showFileList(filePaths = filePaths, requestKey = requestKey)
        viewState.setLoading(isLoading = false)
        viewState.showContent()

        filesRepository.files.run {
            // An empty file list skips the unselecting step.
            if ((isNotEmpty() && get(0).path.isVideoFile()) || (isNotEmpty() && get(0).path.isAudioFile())) {
                filesRepository.selectedPaths.removeSelected(filePaths)
            }
        }
        analyticsManager.logEvent("files_delete", mapOf("file_format" to filePaths.map { it.getLastDomainPart() }.toString()))
    }
}
