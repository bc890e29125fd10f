/*
 * Creates a SettingsStore whose dataStore argument is resolved as app.storage.ContextHolder, the
 * only binding read; params are ignored.
 */
package app.di

import settings.SettingsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces a SettingsStore built only from the androidx.datastore.core.DataStore holder.
 */
object PurchaseHelperFactory :
    Function2<Scope, ParametersHolder, SettingsStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsStore {
        return SettingsStore(
            dataStore = scope.get<app.storage.ContextHolder>(),
        )
    }
}
