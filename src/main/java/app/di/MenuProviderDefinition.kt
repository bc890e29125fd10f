/*
 * Koin factory that builds MenuProvider from one dependency, resolved from the scope by its type.
 */
package app.di

import app.player.MenuProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MenuProviderDefinition : (Scope, ParametersHolder) -> MenuProvider {

    override fun invoke(scope: Scope, params: ParametersHolder) = MenuProvider(scope.get())
}
