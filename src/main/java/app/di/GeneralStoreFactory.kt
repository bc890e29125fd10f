/*
 * Returns a new MediaCache built with no arguments; neither the scope nor the parameters are read.
 */
package app.di

import app.listeners.MediaCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GeneralStoreFactory = { scope: Scope, params: ParametersHolder ->
    MediaCache()
}
