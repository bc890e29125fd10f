package app.di

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsManager
import com.example.savefromNew.files.share.SharingPresenter
import app.filebrowser.FileListHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharingPresenterDefinition : Lambda<SharingPresenter>(2), Function2<Scope, ParametersHolder, SharingPresenter> {
    /**
     * A Bundle must be supplied when injecting. Without one, DefinitionParameterException is
     * thrown before SharingPresenter is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = SharingPresenter(
        scope.get<Context>(),
        scope.get<FileListHolder>(),
        scope.get<AnalyticsManager>(),
        params.getOrNull<Bundle>(Bundle::class)
            ?: throw DefinitionParameterException("No value found for type '${Bundle::class.java.name}'")
    )
}
