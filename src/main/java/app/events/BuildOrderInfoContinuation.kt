/*
 * Fetches one order for the params' invoice id and e-mail through the use case's order API,
 * passing a fixed provider string, and emits it once.
 */
package app.events

import com.example.savefromNew.subscription.usecases.GetOrderInfoUseCase
import kotlinx.coroutines.flow.FlowCollector

class BuildOrderInfoContinuation(private val useCase: GetOrderInfoUseCase, private val params: GetOrderInfoUseCase.Params) :
    suspend (FlowCollector<GetOrderInfoUseCase.Order>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GetOrderInfoUseCase.Order>) {
         val order = useCase.orderApi.getOrderInfo(params.invoiceId, params.email, "bluesnap")
         collector.emit(order)
    }
}
