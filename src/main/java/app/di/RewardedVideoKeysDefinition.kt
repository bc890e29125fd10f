/*
 * Koin factory that builds RewardedVideoKeys from its single dependency, which is resolved from
 * the scope by type.
 */
package app.di

import app.rewarded.store.RewardedVideoKeys
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RewardedVideoKeysDefinition : (Scope, ParametersHolder) -> RewardedVideoKeys {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        RewardedVideoKeys(scope.get())
}
