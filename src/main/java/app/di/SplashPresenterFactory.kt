/*
 * Builds SplashPresenter from GetAndSaveFeaturesUseCase, AnalyticsManager and the PrefsKeys
 * binding, which is passed as isFirstLaunchUseCase; params are not read.
 */
package app.di

import app.analytics.AnalyticsManager
import app.features.GetAndSaveFeaturesUseCase
import app.prefs.PrefsKeys
import com.example.savefromNew.splash.SplashPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SplashPresenterFactory :
    Function2<Scope, ParametersHolder, SplashPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): SplashPresenter {
        return SplashPresenter(
            getAndSaveFeaturesUseCase = scope.get<GetAndSaveFeaturesUseCase>(),
            isFirstLaunchUseCase = scope.get<PrefsKeys>(),
            analyticsManager = scope.get<AnalyticsManager>(),
        )
    }
}
