/*
 * Creates a UserDataRepository around one dependency resolved by type from the Koin scope.
 */
package app.di

import app.events.UserDataRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RepositoryFactory = { scope: Scope, params: ParametersHolder ->
    UserDataRepository(scope.get())
}
