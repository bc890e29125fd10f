package app.di

import app.storage.ContextHolder
import kotlin.jvm.internal.Lambda
import layout.pref.LayoutPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleDependencyServiceDefinition : Lambda<LayoutPreferences>(2), Function2<Scope, ParametersHolder, LayoutPreferences> {
    /**
     * LayoutPreferences needs only the ContextHolder; parameters are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LayoutPreferences(
        scope.get<ContextHolder>()
    )
}
