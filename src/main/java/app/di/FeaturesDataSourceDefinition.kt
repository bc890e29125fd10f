/*
 * Koin factory that builds FeaturesDataSource from its single dependency, which is resolved from
 * the scope by type.
 */
package app.di

import app.features.FeaturesDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FeaturesDataSourceDefinition : (Scope, ParametersHolder) -> FeaturesDataSource {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        FeaturesDataSource(scope.get())
}
