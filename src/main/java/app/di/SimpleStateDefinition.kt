/*
 * Koin factory that creates a new FileListHolder on each invocation; it needs no dependencies or
 * parameters.
 */
package app.di

import app.filebrowser.FileListHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SimpleStateDefinition : (Scope, ParametersHolder) -> FileListHolder {

    override fun invoke(scope: Scope, params: ParametersHolder) = FileListHolder()
}
