/*
 * Koin factory that builds PlayerStateHolder from its single dependency, which is resolved from
 * the scope by type.
 */
package app.di

import app.player.PlayerStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerStateHolderDefinition : (Scope, ParametersHolder) -> PlayerStateHolder {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        PlayerStateHolder(scope.get())
}
