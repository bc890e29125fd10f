/*
 * Builds a CreateNewFolderPresenter from the scope's AnalyticsManager and a Bundle that the caller
 * must pass as an injection parameter.
 */
package app.di

import android.os.Bundle
import app.analytics.AnalyticsManager
import com.example.savefromNew.files.allfiles.createfolder.CreateNewFolderPresenter
import kotlin.jvm.internal.Lambda
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateNewFolderPresenterFactory : Lambda<CreateNewFolderPresenter>(2), Function2<Scope, ParametersHolder, CreateNewFolderPresenter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CreateNewFolderPresenter {
        val analyticsManager = scope.get<AnalyticsManager>(AnalyticsManager::class, null, null)
        // The Bundle does not come from the graph and must be supplied with parametersOf at
        // injection. Without a value of type Bundle, a DefinitionParameterException naming the
        // class is thrown, so the presenter never receives a null bundle.
        val bundle = parametersHolder.getOrNull<Bundle>(Bundle::class)
            ?: throw DefinitionParameterException("No value found for type '${Bundle::class.java.name}'")
        return CreateNewFolderPresenter(analyticsManager, bundle)
    }
}
