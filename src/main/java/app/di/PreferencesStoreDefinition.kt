/*
 * Koin factory that builds PreferencesStore, passing it the one dependency resolved from the scope
 * by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.PreferencesStore

class PreferencesStoreDefinition : (Scope, ParametersHolder) -> PreferencesStore {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        PreferencesStore(scope.get())
}
