/*
 * Koin factory for TooltipsPresenter, which takes only a Bundle. The caller must pass that Bundle
 * as an injection parameter.
 */
package app.di

import android.os.Bundle
import com.example.savefromNew.tooltips.TooltipsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TooltipsPresenterDefinition : (Scope, ParametersHolder) -> TooltipsPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        TooltipsPresenter(params.get<Bundle>())
}
