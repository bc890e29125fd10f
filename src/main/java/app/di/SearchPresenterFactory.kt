/*
 * Builds a SearchPresenter from nine arguments: the first eight are resolved by type from the Koin
 * scope, and the last comes from the caller's lookup parameters.
 */
package app.di

import com.example.savefromNew.files.search.SearchPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SearchPresenterFactory = { scope: Scope, params: ParametersHolder ->
    SearchPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        params.get()
    )
}
