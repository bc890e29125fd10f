package app.documents2

import android.os.Bundle
import com.example.savefromNew.files.document.DocumentPresenter

/** The results the documents tab listens to: from the files tab (parent) and its own dialogs. */
internal class DocumentResultHandler(private val presenter: DocumentPresenter) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        when (requestKey) {
            "request_key_documents_start_search" -> presenter.exitSelectionMode()
            "request_key_documents_tab_changed" -> {
                presenter.exitSelectionMode()
                presenter.loadDocuments(false, 0)
            }
            "request_key_documents_select_file" -> {
                // "Select" in the file menu: as a long press on that row.
                presenter.isSelectionMode = true
                presenter.updateSelectionState()
                presenter.selectItem(result.getInt("result_key_file_position", 0))
            }
            // Sorting, renaming, deleting and the download folder's changes rescan the documents.
            else -> presenter.loadDocuments(false, 0)
        }
    }
}
