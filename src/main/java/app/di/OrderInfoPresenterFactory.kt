/*
 * Wires the subscription-status use case to stored preferences and to order lookup; params are
 * unused.
 */
package app.di

import com.example.savefromNew.subscription.usecases.GetOrderInfoUseCase
import app.events.GetSubscriptionStatusFromApiUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces GetSubscriptionStatusFromApiUseCase, not a presenter, from the androidx.datastore.core.DataStore holder and
 * GetOrderInfoUseCase.
 */
object OrderInfoPresenterFactory :
    Function2<Scope, ParametersHolder, GetSubscriptionStatusFromApiUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): GetSubscriptionStatusFromApiUseCase {
        // Koin keys bindings by class without type arguments, so this lookup takes whichever
        // DataStore binding is registered in reach.
        return GetSubscriptionStatusFromApiUseCase(
            dataStore = scope.get<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>(),
            getOrderInfoUseCase = scope.get<GetOrderInfoUseCase>(),
        )
    }
}
