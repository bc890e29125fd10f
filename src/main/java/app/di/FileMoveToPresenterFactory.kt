/*
 * Builds a FileMoveToPresenter from three scope dependencies (Context, LayoutTypeReader and
 * GetFilesUseCase) plus a Bundle the caller passes at injection time.
 */
package app.di

import android.content.Context
import android.os.Bundle
import app.files.all.GetFilesUseCase
import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter
import kotlin.jvm.internal.Lambda
import layout.pref.LayoutTypeReader
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FileMoveToPresenterFactory : Lambda<FileMoveToPresenter>(2), Function2<Scope, ParametersHolder, FileMoveToPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): FileMoveToPresenter {
        // Arguments are evaluated left to right, so a missing scope definition fails before the
        // Bundle is checked. An absent Bundle parameter raises DefinitionParameterException
        // instead of passing null.
        return FileMoveToPresenter(
            scope.get<Context>(Context::class, null, null),
            scope.get<LayoutTypeReader>(LayoutTypeReader::class, null, null),
            scope.get<GetFilesUseCase>(GetFilesUseCase::class, null, null),
            params.getOrNull<Bundle>(Bundle::class)
                ?: throw DefinitionParameterException("No value found for type '${Bundle::class.java.name}'")
        )
    }
}
