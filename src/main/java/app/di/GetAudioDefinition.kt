/*
 * Koin factory that builds GetAudioUseCase, resolving both constructor dependencies from the scope
 * by their expected types.
 */
package app.di

import app.audio.GetAudioUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetAudioDefinition : (Scope, ParametersHolder) -> GetAudioUseCase {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetAudioUseCase(scope.get(), scope.get())
}
