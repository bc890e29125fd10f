/*
 * Koin factory for UpdatePresenter. Three dependencies come from the scope, and the final Bundle
 * argument must be supplied in the caller's injection parameters.
 */
package app.di

import android.os.Bundle
import com.example.savefromNew.update.UpdatePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UpdatePresenterDefinition : (Scope, ParametersHolder) -> UpdatePresenter {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        UpdatePresenter(scope.get(), scope.get(), scope.get(), params.get<Bundle>())
}
