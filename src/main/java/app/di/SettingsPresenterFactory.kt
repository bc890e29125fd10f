/*
 * Returns a new SettingsPresenter, built with no arguments and no lookups in the scope.
 */
package app.di

import com.example.savefromNew.browser.settings.SettingsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SettingsPresenterFactory = { scope: Scope, params: ParametersHolder ->
    SettingsPresenter()
}
