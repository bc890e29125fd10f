/*
 * Creates the SubscriptionStatusStore from a ContextHolder looked up in the Koin scope under the
 * DataStore class. That store is one of the dependencies MainPresenterFactory also requests.
 */
package app.di

import app.events.SubscriptionStatusStore
import app.storage.ContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrefsBackedServiceFactory : Lambda<SubscriptionStatusStore>(2), Function2<Scope, ParametersHolder, SubscriptionStatusStore> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SubscriptionStatusStore {
        return SubscriptionStatusStore(scope.get<ContextHolder>(androidx.datastore.core.DataStore::class, null, null))
    }
}
