/*
 * Routes the app on launch to onboarding or to the main screen. Features are fetched, built and
 * saved through chained flows. Meanwhile the first-launch flag is read from the data store on the
 * IO dispatcher. The two are paired before the view is told where to go.
 */
package com.example.savefromNew.splash

import app.analytics.AnalyticsManager
import androidx.appcompat.app.AppCompatDelegate
import app.datastore.map
import app.features.BuildFlow
import app.features.BuildSaveFlow
import app.features.GetAndSaveFeaturesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip
import moxy.MvpPresenter
import moxy.presenterScope
import app.navigation.LoadingView
import app.prefs.FirstLaunchReader
import app.prefs.PrefsKeys

class SplashPresenter(
    private val getAndSaveFeaturesUseCase: GetAndSaveFeaturesUseCase,
    private val isFirstLaunchUseCase: PrefsKeys,
    private val analyticsManager: AnalyticsManager,
) : MvpPresenter<LoadingView>() {

    override fun onFirstViewAttach() {
        // Forces light mode app-wide before any further screen opens.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val featuresFlow = getAndSaveFeaturesUseCase.featuresFlow
            .flatMapConcat(BuildFlow(getAndSaveFeaturesUseCase))
            .flatMapConcat(BuildSaveFlow(getAndSaveFeaturesUseCase))
        val isFirstLaunchFlow = isFirstLaunchUseCase.dataStore.map(FirstLaunchReader)
            .flowOn(Dispatchers.IO)
        // zip waits for one value from each flow, so navigation happens only after the features
        // are saved and the flag is read. The feature value itself is dropped, and the splash
        // finishes in either branch.
        featuresFlow
            .zip(isFirstLaunchFlow) { _, isFirstLaunch -> isFirstLaunch }
            .onEach { isFirstLaunch ->
                if (isFirstLaunch) {
                    viewState.showRetry()
                    analyticsManager.logEvent("app_first_open")
                } else {
                    viewState.showLoading()
                }
                viewState.hideLoading()
            }
            .launchIn(presenterScope)
    }
}
