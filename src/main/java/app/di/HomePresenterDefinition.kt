/*
 * Koin factory for HomePresenter. Five dependencies come from the scope, and the sixth, a Bundle,
 * must be supplied as a parameter when the presenter is requested.
 */
package app.di

import android.os.Bundle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomePresenterDefinition : (Scope, ParametersHolder) -> com.example.savefromNew.browser.home.HomePresenter {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        com.example.savefromNew.browser.home.HomePresenter(
            scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), params.get<Bundle>()
        )
}
