/*
 * Koin factory that builds NeedShowTooltipUseCase from its single dependency, which is resolved
 * from the scope by type.
 */
package app.di

import app.tooltip.NeedShowTooltipUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NeedShowTooltipDefinition : (Scope, ParametersHolder) -> NeedShowTooltipUseCase {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        NeedShowTooltipUseCase(scope.get())
}
