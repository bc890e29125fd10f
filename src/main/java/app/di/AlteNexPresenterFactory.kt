package app.di

import android.content.Context
import app.analytics.AnalyticsManager
import app.files.mediaobserver.ObserveMediaDataUseCase
import app.files.all.GetFilesUseCase
import app.filebrowser.FileListHolder
import layout.pref.LayoutTypeReader
import com.example.savefromNew.files.downloads.AlteNexPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds AlteNexPresenter from six scope bindings. FileListHolder is the same type
 * GetPlayListUseCase receives, so whether the two share one list depends on how it is registered.
 */
object AlteNexPresenterFactory :
    Function2<Scope, ParametersHolder, AlteNexPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): AlteNexPresenter {
        return AlteNexPresenter(
            context = scope.get<Context>(),
            subscribeLayoutTypeUseCase = scope.get<LayoutTypeReader>(),
            analyticsManager = scope.get<AnalyticsManager>(),
            getFilesUseCase = scope.get<GetFilesUseCase>(),
            observeMediaDataUseCase = scope.get<ObserveMediaDataUseCase>(),
            repository = scope.get<FileListHolder>(),
        )
    }
}
