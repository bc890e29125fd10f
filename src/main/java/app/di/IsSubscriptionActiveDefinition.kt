package app.di

import app.events.IsSubscriptionActiveUseCase
import app.storage.ContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IsSubscriptionActiveDefinition : Lambda<IsSubscriptionActiveUseCase>(2), Function2<Scope, ParametersHolder, IsSubscriptionActiveUseCase> {
    /**
     * Takes only the ContextHolder from the scope; parameters are never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = IsSubscriptionActiveUseCase(scope.get<ContextHolder>())
}
