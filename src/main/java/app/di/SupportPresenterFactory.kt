/*
 * Creates a SupportPresenter with its single dependency resolved by type from the Koin scope.
 */
package app.di

import com.example.savefromNew.browser.settings.support.SupportPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SupportPresenterFactory = { scope: Scope, params: ParametersHolder ->
    SupportPresenter(scope.get())
}
