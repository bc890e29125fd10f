package app.di

import app.events.IsTrialAvailableUseCase
import app.storage.ContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IsTrialAvailableDefinition : Lambda<IsTrialAvailableUseCase>(2), Function2<Scope, ParametersHolder, IsTrialAvailableUseCase> {
    /**
     * Takes only the ContextHolder from the scope; parameters are never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = IsTrialAvailableUseCase(scope.get<ContextHolder>())
}
