/*
 * Koin factory for PlayerMenuPresenter. Three dependencies are resolved from the scope, and the
 * Bundle must come from the injection parameters supplied by the caller.
 */
package app.di

import android.os.Bundle
import com.example.savefromNew.player.menu.PlayerMenuPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerMenuPresenterDefinition : (Scope, ParametersHolder) -> PlayerMenuPresenter {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        PlayerMenuPresenter(scope.get(), scope.get(), scope.get(), params.get<Bundle>())
}
