/*
 * Koin factory that builds an AudioPresenter, resolving all six constructor arguments from the
 * scope by the parameter types Kotlin infers.
 */
package app.di

import com.example.savefromNew.files.audio.AudioPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AudioPresenterDefinition : (Scope, ParametersHolder) -> AudioPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        AudioPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
