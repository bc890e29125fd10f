/*
 * Creates an AnalyticsManager around one dependency resolved from the Koin scope by type.
 */
package app.di

import app.analytics.AnalyticsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppStorageSingleton = { scope: Scope, params: ParametersHolder ->
    AnalyticsManager(scope.get())
}
