/*
 * Koin factory that builds ParseFromSavefromUseCase, taking its only constructor dependency from
 * the scope by its expected type.
 */
package app.di

import com.example.savefromNew.browser.browser.uscases.ParseFromSavefromUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ParseFromSavefromDefinition : (Scope, ParametersHolder) -> ParseFromSavefromUseCase {

    override fun invoke(scope: Scope, params: ParametersHolder) =
        ParseFromSavefromUseCase(scope.get())
}
