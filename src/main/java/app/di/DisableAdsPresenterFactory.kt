/*
 * Creates a DisableAdsPresenter with its single dependency resolved by type from the Koin scope.
 */
package app.di

import com.example.savefromNew.subscription.DisableAdsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DisableAdsPresenterFactory = { scope: Scope, params: ParametersHolder ->
    DisableAdsPresenter(scope.get())
}
