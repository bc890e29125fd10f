package app.di

import app.events.GetAndSaveSubscriptionInfoUseCase
import app.events.InvoiceIdByEmailFromDbUseCase
import app.events.SaveParamsUseCase
import app.events.UserDataRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EngineServiceDefinition : Lambda<GetAndSaveSubscriptionInfoUseCase>(2), Function2<Scope, ParametersHolder, GetAndSaveSubscriptionInfoUseCase> {
    /**
     * The argument order must match the GetAndSaveSubscriptionInfoUseCase constructor: repository,
     * invoice lookup, then params saver.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = GetAndSaveSubscriptionInfoUseCase(
        scope.get<UserDataRepository>(),
        scope.get<InvoiceIdByEmailFromDbUseCase>(),
        scope.get<SaveParamsUseCase>()
    )
}
