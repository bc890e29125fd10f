/*
 * File predicate that delegates to isFilePath, using the sharing presenter's context.
 */
package files.sharing.dialog

import com.example.savefromNew.files.share.SharingPresenter
import java.io.File

internal class SharePathFilter(
        private val presenter: SharingPresenter
) : (File) -> Boolean {
    override fun invoke(file: File): Boolean =
        file.isFilePath(presenter.context)
}
