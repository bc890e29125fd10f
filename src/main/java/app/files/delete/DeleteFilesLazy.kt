/*
 * Defers reading the delete dialog's fragment parameters until this is invoked, which gives Koin
 * injection a lazy parameter source; null means none.
 */
package app.files.delete

import app.view.helpers.getFragmentParams
import app.files.delete.DeleteFilesDialog as DeleteFileFragment
import org.koin.core.parameter.ParametersHolder as DeleteFilesParams

class DeleteFilesLazy(
    private val source: DeleteFileFragment
) : () -> DeleteFilesParams? {

    override fun invoke(): DeleteFilesParams? {
        return source.getFragmentParams()
    }
}
