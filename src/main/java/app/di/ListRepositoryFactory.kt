/*
 * Supplies a FileSearcher built on the SortingPreferences resolved from the Koin scope; injection
 * parameters are unused.
 */
package app.di

import app.sorting.SortingPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.FileSearcher

object ListRepositoryFactory : Lambda<FileSearcher>(2), Function2<Scope, ParametersHolder, FileSearcher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FileSearcher {
        return FileSearcher(scope.get<SortingPreferences>(SortingPreferences::class, null, null))
    }
}
