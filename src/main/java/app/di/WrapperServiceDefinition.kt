package app.di

import app.storage.ContextHolder
import kotlin.jvm.internal.Lambda
import layout.pref.LayoutTypeReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WrapperServiceDefinition : Lambda<LayoutTypeReader>(2), Function2<Scope, ParametersHolder, LayoutTypeReader> {
    /**
     * LayoutTypeReader needs only the ContextHolder; parameters are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LayoutTypeReader(
        scope.get<ContextHolder>()
    )
}
