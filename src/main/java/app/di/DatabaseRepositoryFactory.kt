/*
 * Creates a DatabaseRepository around one dependency that the Koin scope resolves by type.
 */
package app.di

import app.updateurl.DatabaseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DatabaseRepositoryFactory = { scope: Scope, params: ParametersHolder ->
    DatabaseRepository(scope.get())
}
