package app.di

import api.OrderApi
import kotlin.jvm.internal.Lambda
import locator.ServiceLocator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BindingLookupDefinition : Lambda<OrderApi>(2), Function2<Scope, ParametersHolder, OrderApi> {
    /**
     * OrderApi comes from ServiceLocator rather than being built here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OrderApi =
        scope.get<ServiceLocator>().resolve(OrderApi::class.java)
}
