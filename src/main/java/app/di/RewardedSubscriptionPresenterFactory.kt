/*
 * Builds a RewardedAnsSubscriptionPresenter from the scope's Context and AnalyticsManager plus a
 * Bundle the caller must pass as an injection parameter.
 */
package app.di

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsManager
import com.example.savefromNew.advertising.rewarded.RewardedAnsSubscriptionPresenter
import kotlin.jvm.internal.Lambda
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RewardedSubscriptionPresenterFactory : Lambda<RewardedAnsSubscriptionPresenter>(2), Function2<Scope, ParametersHolder, RewardedAnsSubscriptionPresenter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RewardedAnsSubscriptionPresenter {
        val context = scope.get<Context>(Context::class, null, null)
        val analyticsManager = scope.get<AnalyticsManager>(AnalyticsManager::class, null, null)
        // The scope dependencies are resolved first, and only then is the Bundle checked. Its
        // absence throws DefinitionParameterException naming the Bundle class, so construction
        // never proceeds without it.
        val bundle = parametersHolder.getOrNull<Bundle>(Bundle::class)
            ?: throw DefinitionParameterException("No value found for type '${Bundle::class.java.name}'")
        return RewardedAnsSubscriptionPresenter(context, analyticsManager, bundle)
    }
}
