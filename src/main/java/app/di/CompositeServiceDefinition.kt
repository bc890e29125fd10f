package app.di

import app.analytics.AnalyticsManager
import app.features.GetAndSaveFeaturesUseCase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import app.storage.ContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetAndSaveFeaturesUseCase from the scope; resolution fails unless all three dependencies
 * are registered there.
 */
object CompositeServiceDefinition : Lambda<GetAndSaveFeaturesUseCase>(2), Function2<Scope, ParametersHolder, GetAndSaveFeaturesUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) = GetAndSaveFeaturesUseCase(
        scope.get<RemoteConfig>(),
        scope.get<ContextHolder>(),
        scope.get<AnalyticsManager>()
    )
}
