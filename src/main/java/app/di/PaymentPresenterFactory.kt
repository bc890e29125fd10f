/*
 * Builds a PaymentPresenter from seven arguments: the sixth comes from the caller's lookup
 * parameters, and the other six are resolved by type from the Koin scope.
 */
package app.di

import com.example.savefromNew.subscription.PaymentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PaymentPresenterFactory = { scope: Scope, params: ParametersHolder ->
    PaymentPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        params.get(),
        scope.get()
    )
}
