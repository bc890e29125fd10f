/*
 * Koin factory that builds GetImagesUseCase, resolving its two constructor dependencies from the
 * scope by their types.
 */
package app.di

import images.usecases.GetImagesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetImagesDefinition : (Scope, ParametersHolder) -> GetImagesUseCase {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetImagesUseCase(scope.get(), scope.get())
}
