/*
 * Hands Koin the FilesFragment's presenterParameters each time FilesPresenter is resolved.
 */
package app.filebrowser

import app.view.helpers.presenterParameters
import org.koin.core.parameter.ParametersHolder

class FilesScopeProvider(
    private val fragment: FilesFragment
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return fragment.presenterParameters()
    }
}
