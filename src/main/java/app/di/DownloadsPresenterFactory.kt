/*
 * Builds DownloadsPresenter from four scope lookups: the Context, the Database, AnalyticsManager
 * and GetSubscriptionFeatureUseCase. Each lookup runs when this is invoked, so a missing binding
 * fails here with Koin's resolution error, not later inside the presenter.
 */
package app.di

import android.content.Context
import app.analytics.AnalyticsManager
import app.events.GetSubscriptionFeatureUseCase
import com.example.savefromNew.common.db.Database
import com.example.savefromNew.downloads.DownloadsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadsPresenterFactory :
    Function2<Scope, ParametersHolder, DownloadsPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): DownloadsPresenter {
        return DownloadsPresenter(
            context = scope.get<Context>(),
            database = scope.get<Database>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            getSubscriptionFeatureUseCase = scope.get<GetSubscriptionFeatureUseCase>(),
        )
    }
}
