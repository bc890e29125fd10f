/*
 * Creates ObserveMediaDataUseCase from the scope's Context alone, passed as its first constructor
 * argument; the parameters holder is ignored.
 */
package app.di

import android.content.Context
import app.files.mediaobserver.ObserveMediaDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FilesRepositoryFactory : Function2<Scope, ParametersHolder, ObserveMediaDataUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveMediaDataUseCase {
        return ObserveMediaDataUseCase(scope.get<Context>())
    }
}
