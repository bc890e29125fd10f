/*
 * Creates a ConvertsLeftStorage around the ContextHolder resolved from the Koin scope by its own
 * class, ignoring any injection parameters.
 */
package app.di

import app.settings.ConvertsLeftStorage
import app.storage.ContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConvertsLeftStorageFactory : Lambda<ConvertsLeftStorage>(2), Function2<Scope, ParametersHolder, ConvertsLeftStorage> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConvertsLeftStorage {
        return ConvertsLeftStorage(scope.get<ContextHolder>())
    }
}
