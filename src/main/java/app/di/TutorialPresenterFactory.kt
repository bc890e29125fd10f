package app.di

import android.content.Context
import app.analytics.AnalyticsManager
import com.example.savefromNew.browser.tutorial.TutorialPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for TutorialPresenter. The context, the androidx.datastore.core.DataStore holder and analytics all come from
 * the calling scope.
 */
object TutorialPresenterFactory :
    Function2<Scope, ParametersHolder, TutorialPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): TutorialPresenter {
        return TutorialPresenter(
            context = scope.get<Context>(),
            dataStore = scope.get<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>(),
            analyticsManager = scope.get<AnalyticsManager>(),
        )
    }
}
