package app.di

import subscriptionapi.OrderApi
import kotlin.jvm.internal.Lambda
import retrofit2.Retrofit as ServiceLocator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BindingLookupDefinition : Lambda<OrderApi>(2), Function2<Scope, ParametersHolder, OrderApi> {
    /**
     * OrderApi comes from ServiceLocator rather than being built here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OrderApi =
        scope.get<ServiceLocator>().let { it.newBuilder().client((it.callFactory() as okhttp3.OkHttpClient).newBuilder()
            .addInterceptor(subscriptionapi.LocalOrderApi).build()).build() } // the order API's stand-in (stubs/)
            .create(OrderApi::class.java)
}
