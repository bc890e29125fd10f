/*
 * Creates a GetSubscriptionFeatureUseCase from two dependencies resolved by type from the Koin
 * scope.
 */
package app.di

import app.events.GetSubscriptionFeatureUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PlayerStateFactory = { scope: Scope, params: ParametersHolder ->
    GetSubscriptionFeatureUseCase(scope.get(), scope.get())
}
