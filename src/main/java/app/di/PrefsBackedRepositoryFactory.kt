/*
 * Creates PrefsKeys from a ContextHolder fetched from the scope. The lookup is keyed by the
 * DataStore class, so a definition under that class must exist.
 */
package app.di

import app.prefs.PrefsKeys
import app.storage.ContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrefsBackedRepositoryFactory : Lambda<PrefsKeys>(2), Function2<Scope, ParametersHolder, PrefsKeys> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PrefsKeys {
        return PrefsKeys(scope.get<ContextHolder>(androidx.datastore.core.DataStore::class, null, null))
    }
}
