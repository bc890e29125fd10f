/*
 * Builds a SearchMenuPresenter whose only argument comes from the caller's lookup parameters.
 */
package app.di

import com.example.savefromNew.files.search.menu.SearchMenuPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SearchMenuPresenterFactory = { scope: Scope, params: ParametersHolder ->
    SearchMenuPresenter(params.get())
}
