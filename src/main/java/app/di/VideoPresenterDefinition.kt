package app.di

import android.content.Context
import app.analytics.AnalyticsManager
import app.events.GetSubscriptionFeatureUseCase
import app.files.mediaobserver.ObserveMediaDataUseCase
import app.files.video.GetVideoUseCase
import app.rewarded.store.RewardedVideoPrefs
import app.settings.ConvertsLeftKeys
import app.settings.ConvertsLeftStorage
import com.example.savefromNew.files.video.VideoPresenter
import app.filebrowser.FileListHolder
import kotlin.jvm.internal.Lambda
import layout.pref.LayoutTypeReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoPresenterDefinition : Lambda<VideoPresenter>(2), Function2<Scope, ParametersHolder, VideoPresenter> {
    /**
     * All ten dependencies come from the scope and no parameters are read. Each call constructs a
     * new VideoPresenter, and resolution fails if any dependency is unregistered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = VideoPresenter(
        scope.get<Context>(),
        scope.get<LayoutTypeReader>(),
        scope.get<GetVideoUseCase>(),
        scope.get<ConvertsLeftKeys>(),
        scope.get<ConvertsLeftStorage>(),
        scope.get<FileListHolder>(),
        scope.get<AnalyticsManager>(),
        scope.get<ObserveMediaDataUseCase>(),
        scope.get<GetSubscriptionFeatureUseCase>(),
        scope.get<RewardedVideoPrefs>()
    )
}
