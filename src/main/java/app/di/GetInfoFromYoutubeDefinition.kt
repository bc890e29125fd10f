/*
 * Koin factory for GetInfoFromYoutubeUseCase. All three constructor dependencies are looked up in
 * the scope, so each must be registered there for resolution to succeed.
 */
package app.di

import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetInfoFromYoutubeDefinition : (Scope, ParametersHolder) -> GetInfoFromYoutubeUseCase {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetInfoFromYoutubeUseCase(scope.get(), scope.get(), scope.get())
}
