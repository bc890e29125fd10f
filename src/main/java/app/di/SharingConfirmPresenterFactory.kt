/*
 * Builds SharingConfirmPresenter from the scope's Context and a Bundle that must be passed as a
 * parameter when resolving it; without one, params.get throws.
 */
package app.di

import android.content.Context
import android.os.Bundle
import com.example.savefromNew.sharing.SharingConfirmPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharingConfirmPresenterFactory :
    Function2<Scope, ParametersHolder, SharingConfirmPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SharingConfirmPresenter {
        return SharingConfirmPresenter(
            context = scope.get<Context>(),
            bundle = params.get<Bundle>(),
        )
    }
}
