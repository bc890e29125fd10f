package app.di

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsManager
import app.events.GetSubscriptionFeatureUseCase
import app.sorting.SortingPreferences
import com.example.savefromNew.files.FilesPresenter
import kotlin.jvm.internal.Lambda
import layout.pref.LayoutPreferences
import layout.pref.LayoutTypeReader
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FilesPresenterDefinition : Lambda<FilesPresenter>(2), Function2<Scope, ParametersHolder, FilesPresenter> {
    /**
     * A Bundle must be passed at injection time. Without it, DefinitionParameterException is
     * thrown instead of building a presenter with a missing argument.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = FilesPresenter(
        scope.get<Context>(),
        scope.get<LayoutTypeReader>(),
        scope.get<LayoutPreferences>(),
        scope.get<SortingPreferences>(),
        scope.get<AnalyticsManager>(),
        scope.get<GetSubscriptionFeatureUseCase>(),
        params.getOrNull<Bundle>(Bundle::class)
            ?: throw DefinitionParameterException("No value found for type '${Bundle::class.java.name}'")
    )
}
