/*
 * Adapts a flow of raw orders into a flow of outcomes by collecting upstream through
 * OrderInfoCollector, one outcome per order.
 */
package app.events

import com.example.savefromNew.subscription.usecases.GetOrderInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderInfoFlow(private val upstream: Flow<GetOrderInfoUseCase.Order>) :
    Flow<GetOrderInfoUseCase.Outcome> {
    override suspend fun collect(collector: FlowCollector<GetOrderInfoUseCase.Outcome>) {
        upstream.collect(OrderInfoCollector(collector))
    }
}
