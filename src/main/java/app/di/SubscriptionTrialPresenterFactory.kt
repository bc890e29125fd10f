/*
 * Builds a SubscriptionTrialPresenter from four dependencies, each resolved by type from the Koin
 * scope.
 */
package app.di

import com.example.savefromNew.subscription.SubscriptionTrialPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SubscriptionTrialPresenterFactory = { scope: Scope, params: ParametersHolder ->
    SubscriptionTrialPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
