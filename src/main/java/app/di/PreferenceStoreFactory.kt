/*
 * Creates SortingPreferences around one dependency resolved from the Koin scope by type.
 */
package app.di

import app.sorting.SortingPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PreferenceStoreFactory = { scope: Scope, params: ParametersHolder ->
    SortingPreferences(scope.get()!!)
}
