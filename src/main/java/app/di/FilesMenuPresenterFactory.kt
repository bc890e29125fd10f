/*
 * Builds a FilesMenuPresenter from one dependency in the Koin scope and one value taken from the
 * caller's lookup parameters.
 */
package app.di

import com.example.savefromNew.files.allfiles.menu.FilesMenuPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FilesMenuPresenterFactory = { scope: Scope, params: ParametersHolder ->
    FilesMenuPresenter(scope.get(), params.get())
}
