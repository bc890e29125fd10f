/*
 * Builds a DeleteFilePresenter: the second argument comes from the caller's lookup parameters, and
 * the other three come from the Koin scope.
 */
package app.di

import com.example.savefromNew.files.delete.DeleteFilePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DeleteFilePresenterFactory = { scope: Scope, params: ParametersHolder ->
    DeleteFilePresenter(
        scope.get(),
        params.get(),
        scope.get(),
        scope.get()
    )
}
