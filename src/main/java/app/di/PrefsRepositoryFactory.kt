/*
 * Builds a PrefsRepository from a ContextHolder obtained from the scope by the DataStore class
 * key; injection parameters are not read.
 */
package app.di

import app.prefs.PrefsRepository
import app.storage.ContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrefsRepositoryFactory : Lambda<PrefsRepository>(2), Function2<Scope, ParametersHolder, PrefsRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PrefsRepository {
        return PrefsRepository(scope.get<ContextHolder>(androidx.datastore.core.DataStore::class, null, null))
    }
}
