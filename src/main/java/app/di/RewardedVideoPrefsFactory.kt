/*
 * Creates RewardedVideoPrefs from a ContextHolder looked up in the Koin scope under the DataStore
 * class; injection parameters are not read.
 */
package app.di

import app.rewarded.store.RewardedVideoPrefs
import app.storage.ContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RewardedVideoPrefsFactory : Lambda<RewardedVideoPrefs>(2), Function2<Scope, ParametersHolder, RewardedVideoPrefs> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RewardedVideoPrefs {
        return RewardedVideoPrefs(scope.get<ContextHolder>(androidx.datastore.core.DataStore::class, null, null))
    }
}
