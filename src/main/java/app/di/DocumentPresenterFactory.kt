/*
 * Assembles a DocumentPresenter purely from scope bindings: the Context, the layout-type reader,
 * the DocumentScanner, SortingPreferences and analytics. SortingPreferences reaches it twice,
 * directly and inside the DocumentScanner, when CacheModuleFactory serves that binding.
 */
package app.di

import android.content.Context
import app.analytics.AnalyticsManager
import app.documents.DocumentScanner
import layout.pref.LayoutTypeReader
import app.sorting.SortingPreferences
import com.example.savefromNew.files.document.DocumentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DocumentPresenterFactory :
    Function2<Scope, ParametersHolder, DocumentPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): DocumentPresenter {
        return DocumentPresenter(
            context = scope.get<Context>(),
            subscribeLayoutTypeUseCase = scope.get<LayoutTypeReader>(),
            getDocumentsUseCase = scope.get<DocumentScanner>(),
            getSortTypeUseCase = scope.get<SortingPreferences>(),
            analyticsManager = scope.get<AnalyticsManager>(),
        )
    }
}
