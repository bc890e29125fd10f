/*
 * Turns each fetched order into an outcome and emits it: a true status gives success with the
 * subscription status, and a false status gives failure with the order's error.
 */
package app.events

import com.example.savefromNew.subscription.usecases.GetOrderInfoUseCase
import kotlinx.coroutines.flow.FlowCollector

class OrderInfoCollector(private val collector: FlowCollector<GetOrderInfoUseCase.Outcome>) :
    FlowCollector<GetOrderInfoUseCase.Order> {
    override suspend fun emit(value: GetOrderInfoUseCase.Order) {
        val outcome = if (value.status) {
            GetOrderInfoUseCase.Outcome.OutcomeSuccess(value.result.subscription.status)
        } else {
            GetOrderInfoUseCase.Outcome.OutcomeFailure(value.error)
        }
        collector.emit(outcome)
    }
}
