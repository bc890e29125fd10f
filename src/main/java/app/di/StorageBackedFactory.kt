/*
 * Creates a SaveParamsUseCase around one dependency resolved from the Koin scope by type.
 */
package app.di

import app.events.SaveParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val StorageBackedFactory =  { scope: Scope, params: ParametersHolder ->
    SaveParamsUseCase(scope.get()!!)
}
