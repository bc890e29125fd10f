/*
 * Creates the SaveFromApi implementation from the scope's Retrofit, which turns the interface's
 * declared methods into HTTP calls.
 */
package app.di

import app.remote.SaveFromApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val ServiceProxySingleton = { scope: Scope, params: ParametersHolder ->
    scope.get<Retrofit>().create(SaveFromApi::class.java)
}
