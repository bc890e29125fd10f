package app.di

import billing.CheckInvoiceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds CheckInvoiceUseCase (the payment screen's check of a returned invoice) from the scope. */
val CheckInvoiceUseCaseDefinition = { scope: Scope, params: ParametersHolder ->
    CheckInvoiceUseCase(scope.get(), scope.get(), scope.get())
}
