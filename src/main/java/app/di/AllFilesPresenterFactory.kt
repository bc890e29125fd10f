/*
 * Builds an AllFilesPresenter from seven dependencies, each resolved by type from the Koin scope;
 * the caller's lookup parameters are not read.
 */
package app.di

import com.example.savefromNew.files.allfiles.AllFilesPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AllFilesPresenterFactory = { scope: Scope, params: ParametersHolder ->
    AllFilesPresenter(
        scope.get()!!,
        scope.get()!!,
        scope.get()!!,
        scope.get()!!,
        scope.get()!!,
        scope.get()!!,
        scope.get()!!
    )
}
