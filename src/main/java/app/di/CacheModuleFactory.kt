/*
 * Builds a DocumentScanner whose only input is the scope's SortingPreferences, passed as
 * sortTypeUseCase; the parameters holder is never read.
 */
package app.di

import app.documents.DocumentScanner
import app.sorting.SortingPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheModuleFactory :
    Function2<Scope, ParametersHolder, DocumentScanner> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): DocumentScanner {
        return DocumentScanner(sortTypeUseCase = scope.get<SortingPreferences>())
    }
}
