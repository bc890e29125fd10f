/*
 * Supplies a GetVideoUseCase to Koin, built from the Android Context and the SortingPreferences
 * found in the scope; injection parameters are not read.
 */
package app.di

import android.content.Context
import app.files.video.GetVideoUseCase
import app.sorting.SortingPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextRepositoryFactory : Lambda<GetVideoUseCase>(2), Function2<Scope, ParametersHolder, GetVideoUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetVideoUseCase {
        return GetVideoUseCase(
            scope.get<Context>(Context::class, null, null),
            scope.get<SortingPreferences>(SortingPreferences::class, null, null)
        )
    }
}
