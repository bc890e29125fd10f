package billing

import app.events.GetSubscriptionStatusFromApiUseCase
import app.events.SaveParamsUseCase
import app.events.SubscriptionStatusStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * Checks the order of an invoice returned by the checkout page: the invoice id and e-mail are saved, the order
 * status is asked from the order API and saved. Emits true only for an active order ("A"); any other answer
 * fails the flow, so the payment screen shows its error and the user stays unsubscribed.
 */
class CheckInvoiceUseCase(
    private val saveParamsUseCase: SaveParamsUseCase,
    private val getSubscriptionStatusFromApiUseCase: GetSubscriptionStatusFromApiUseCase,
    private val subscriptionStatusStore: SubscriptionStatusStore,
) {
    data class Params(val invoiceId: String, val email: String)

    fun execute(params: Params): Flow<Boolean> =
        saveParamsUseCase.save(SaveParamsUseCase.Params(params.invoiceId, params.email))
            .flatMapConcat { getSubscriptionStatusFromApiUseCase.build(GetSubscriptionStatusFromApiUseCase.Params(params.invoiceId, params.email)).take(1) }
            .flatMapConcat { status -> subscriptionStatusStore.updateStatus(status.orEmpty()).map { status } }
            .map { status -> if (status == "A") true else throw IllegalStateException("Order not active: $status") }
}
