/*
 * Returns a new LocalPageServer, built with no arguments and no lookups in the scope.
 */
package app.di

import app.remote.LocalPageServer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmptyComponentSingleton = { scope: Scope, params: ParametersHolder ->
    LocalPageServer()
}
