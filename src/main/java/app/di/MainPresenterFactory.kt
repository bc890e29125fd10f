/*
 * Builds the MainPresenter from twelve dependencies resolved from the Koin scope. These are the
 * Context, the update-URL and config use case, the database repository and its holder, and the
 * three subscription use cases and status store. The rest are rewarded-video keys, analytics, and
 * the preference keys and repository.
 */
package app.di

import android.content.Context
import app.analytics.AnalyticsManager
import app.events.GetAndSaveSubscriptionInfoUseCase
import app.events.GetSubscriptionFeatureUseCase
import app.events.GetSubscriptionStatusFromApiUseCase
import app.events.SubscriptionStatusStore
import app.prefs.PrefsKeys
import app.prefs.PrefsRepository
import app.rewarded.store.RewardedVideoKeys
import app.updateurl.DatabaseHolder
import app.updateurl.DatabaseRepository
import com.example.savefromNew.main.MainPresenter
import com.example.savefromNew.main.usecases.GetUpdateUrlAndSaveConfigsUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainPresenterFactory : Lambda<MainPresenter>(2), Function2<Scope, ParametersHolder, MainPresenter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MainPresenter {
        // Every get runs before the constructor, so building the presenter also builds any of
        // these twelve not yet created. A missing definition for any one stops the whole
        // construction with a Koin exception. The positional order must follow the MainPresenter
        // constructor.
        return MainPresenter(
            scope.get<Context>(Context::class, null, null),
            scope.get<GetUpdateUrlAndSaveConfigsUseCase>(GetUpdateUrlAndSaveConfigsUseCase::class, null, null),
            scope.get<DatabaseRepository>(DatabaseRepository::class, null, null),
            scope.get<DatabaseHolder>(DatabaseHolder::class, null, null),
            scope.get<GetSubscriptionFeatureUseCase>(GetSubscriptionFeatureUseCase::class, null, null),
            scope.get<RewardedVideoKeys>(RewardedVideoKeys::class, null, null),
            scope.get<AnalyticsManager>(AnalyticsManager::class, null, null),
            scope.get<PrefsKeys>(PrefsKeys::class, null, null),
            scope.get<PrefsRepository>(PrefsRepository::class, null, null),
            scope.get<GetAndSaveSubscriptionInfoUseCase>(GetAndSaveSubscriptionInfoUseCase::class, null, null),
            scope.get<GetSubscriptionStatusFromApiUseCase>(GetSubscriptionStatusFromApiUseCase::class, null, null),
            scope.get<SubscriptionStatusStore>(SubscriptionStatusStore::class, null, null)
        )
    }
}
