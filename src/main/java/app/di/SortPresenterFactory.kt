/*
 * Builds a SortPresenter from the sorting preferences, their keys and the AnalyticsManager, all
 * resolved from the Koin scope, without reading injection parameters.
 */
package app.di

import app.analytics.AnalyticsManager
import app.sorting.SortingPreferenceKeys
import app.sorting.SortingPreferences
import com.example.savefromNew.files.sort.SortPresenter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SortPresenterFactory : Lambda<SortPresenter>(2), Function2<Scope, ParametersHolder, SortPresenter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SortPresenter {
        // SortingPreferences and SortingPreferenceKeys are looked up as separate definitions, and
        // both must be registered for this to resolve.
        return SortPresenter(
            scope.get<SortingPreferences>(SortingPreferences::class, null, null),
            scope.get<SortingPreferenceKeys>(SortingPreferenceKeys::class, null, null),
            scope.get<AnalyticsManager>(AnalyticsManager::class, null, null)
        )
    }
}
