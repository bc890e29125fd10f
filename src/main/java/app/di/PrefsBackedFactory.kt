/*
 * Builds ConvertsLeftKeys around the ContextHolder resolved from the Koin scope by its own class;
 * injection parameters are not used.
 */
package app.di

import app.settings.ConvertsLeftKeys
import app.storage.ContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrefsBackedFactory : Lambda<ConvertsLeftKeys>(2), Function2<Scope, ParametersHolder, ConvertsLeftKeys> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConvertsLeftKeys {
        return ConvertsLeftKeys(scope.get<ContextHolder>())
    }
}
