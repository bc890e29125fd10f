/*
 * Creates a SettingsSource around the scope's Context; params are ignored, so the Context binding
 * is the only input.
 */
package app.di

import android.content.Context
import app.settings.SettingsSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextModuleFactory : Function2<Scope, ParametersHolder, SettingsSource> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SettingsSource {
        return SettingsSource(
            context = scope.get<Context>(),
        )
    }
}
