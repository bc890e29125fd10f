/*
 * Builds a RenameFilePresenter from one dependency in the Koin scope and one value from the
 * caller's lookup parameters.
 */
package app.di

import com.example.savefromNew.files.rename.RenameFilePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RenameFilePresenterFactory = { scope: Scope, params: ParametersHolder ->
    RenameFilePresenter(
        scope.get(),
        params.get()
    )
}
