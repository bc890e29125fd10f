/*
 * Supplies a GetFilesUseCase built on the SortingPreferences from the Koin scope;
 * FileMoveToPresenterFactory also requests a GetFilesUseCase from the scope.
 */
package app.di

import app.files.all.GetFilesUseCase
import app.sorting.SortingPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReadOnlyRepositoryFactory : Lambda<GetFilesUseCase>(2), Function2<Scope, ParametersHolder, GetFilesUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetFilesUseCase {
        return GetFilesUseCase(scope.get<SortingPreferences>(SortingPreferences::class, null, null))
    }
}
