/*
 * Builds a BrowserPresenter for Koin by resolving its seven collaborators from the current scope.
 * The parameters passed at injection are not read.
 */
package app.di

import app.analytics.AnalyticsManager
import app.events.GetSubscriptionFeatureUseCase
import app.remote.LocalPageServer
import app.remote.SaveFromApi
import app.tooltip.NeedShowTooltipUseCase
import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import com.example.savefromNew.browser.browser.uscases.ParseFromSavefromUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BrowserPresenterFactory : Lambda<BrowserPresenter>(2), Function2<Scope, ParametersHolder, BrowserPresenter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BrowserPresenter {
        // Argument order must match the BrowserPresenter constructor. Each scope.get looks up the
        // definition for that class with no qualifier and no extra parameters. If any of the seven
        // is not declared, Koin throws, so no presenter is returned.
        return BrowserPresenter(
            scope.get<GetInfoFromYoutubeUseCase>(GetInfoFromYoutubeUseCase::class, null, null),
            scope.get<ParseFromSavefromUseCase>(ParseFromSavefromUseCase::class, null, null),
            scope.get<SaveFromApi>(SaveFromApi::class, null, null),
            scope.get<LocalPageServer>(LocalPageServer::class, null, null),
            scope.get<AnalyticsManager>(AnalyticsManager::class, null, null),
            scope.get<NeedShowTooltipUseCase>(NeedShowTooltipUseCase::class, null, null),
            scope.get<GetSubscriptionFeatureUseCase>(GetSubscriptionFeatureUseCase::class, null, null)
        )
    }
}
