/*
 * Ends selection mode on the presenter and then has it rebuild the layout for its current type.
 */
package app.files.browser

import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.allfiles.AllFilesPresenter

internal fun deleteFinishCoroutine(presenter: AllFilesPresenter, files: List<FileItem>) {
    presenter.exitSelectionMode(true)
    presenter.updateLayoutByType()
}
