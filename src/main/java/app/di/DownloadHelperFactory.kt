/*
 * Wraps the scope's FileListHolder in GetPlayListUseCase as its repository; params are not read,
 * so the holder binding is the only input.
 */
package app.di

import app.listeners.GetPlayListUseCase
import app.filebrowser.FileListHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadHelperFactory :
    Function2<Scope, ParametersHolder, GetPlayListUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPlayListUseCase =
        GetPlayListUseCase(
            repository = scope.get<FileListHolder>(),
        )
}
