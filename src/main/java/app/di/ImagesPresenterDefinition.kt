/*
 * Koin factory for ImagesPresenter. Each of the six constructor arguments is resolved from the
 * scope by its parameter type, so callers pass no parameters.
 */
package app.di

import com.example.savefromNew.files.images.ImagesPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImagesPresenterDefinition : (Scope, ParametersHolder) -> ImagesPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        ImagesPresenter(
            scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get()
        )
}
