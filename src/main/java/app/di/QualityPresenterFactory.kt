/*
 * Builds QualityPresenter from five scope bindings plus a Bundle taken from the call's parameters;
 * RewardedVideoPrefs is handed over as getRewardedVideoShowedUseCase.
 */
package app.di

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsManager
import app.events.GetSubscriptionFeatureUseCase
import app.rewarded.store.RewardedVideoPrefs
import app.wifi.tooltip.IsNeedWifiTooltipUseCase
import com.example.savefromNew.browser.quality.QualityPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QualityPresenterFactory :
    Function2<Scope, ParametersHolder, QualityPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): QualityPresenter {
        // The Bundle must be passed when QualityPresenter is resolved; without one, params.get
        // throws before the presenter is built.
        return QualityPresenter(
            context = scope.get<Context>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            isNeedWifiTooltipUseCase = scope.get<IsNeedWifiTooltipUseCase>(),
            getSubscriptionFeatureUseCase = scope.get<GetSubscriptionFeatureUseCase>(),
            getRewardedVideoShowedUseCase = scope.get<RewardedVideoPrefs>(),
            args = params.get<Bundle>(),
        )
    }
}
