/*
 * Builds SignInPresenter from the Context and four subscription bindings. These are the Firestore
 * invoice lookup, the status-from-API use case, SaveParamsUseCase and SubscriptionStatusStore.
 * Resolving it also pulls in FirebaseFirestore, the Preferences DataStore and GetOrderInfoUseCase
 * when the matching factories serve them.
 */
package app.di

import android.content.Context
import app.events.GetSubscriptionStatusFromApiUseCase
import app.events.InvoiceIdByEmailFromDbUseCase
import app.events.SaveParamsUseCase
import app.events.SubscriptionStatusStore
import com.example.savefromNew.subscription.auth.SignInPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SignInPresenterFactory :
    Function2<Scope, ParametersHolder, SignInPresenter> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SignInPresenter {
        return SignInPresenter(
            context = scope.get<Context>(),
            getInvoiceIdFromDbUseCase = scope.get<InvoiceIdByEmailFromDbUseCase>(),
            getSubscriptionStatusUseCase = scope.get<GetSubscriptionStatusFromApiUseCase>(),
            saveSubscriptionInDatastoreUseCase = scope.get<SaveParamsUseCase>(),
            saveSubscriptionStatusUseCase = scope.get<SubscriptionStatusStore>(),
        )
    }
}
