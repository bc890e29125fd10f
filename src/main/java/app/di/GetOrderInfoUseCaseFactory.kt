/*
 * Creates a GetOrderInfoUseCase with its one dependency resolved by type from the Koin scope.
 */
package app.di

import com.example.savefromNew.subscription.usecases.GetOrderInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetOrderInfoUseCaseFactory = { scope: Scope, params: ParametersHolder ->
    GetOrderInfoUseCase(scope.get())
}
