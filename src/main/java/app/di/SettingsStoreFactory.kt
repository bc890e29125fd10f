/*
 * Creates SortingPreferenceKeys around one dependency resolved from the Koin scope by type.
 */
package app.di

import app.sorting.SortingPreferenceKeys
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SettingsStoreFactory = { scope: Scope, params: ParametersHolder ->
    SortingPreferenceKeys(scope.get()!!)
}
