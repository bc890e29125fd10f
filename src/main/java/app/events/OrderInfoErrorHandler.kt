/*
 * Error handler for the order flow that does not inspect the throwable and emits a single failure
 * outcome with a fixed message.
 */
package app.events

import com.example.savefromNew.subscription.usecases.GetOrderInfoUseCase
import kotlinx.coroutines.flow.FlowCollector

class OrderInfoErrorHandler : suspend (FlowCollector<GetOrderInfoUseCase.Outcome>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GetOrderInfoUseCase.Outcome>, error: Throwable) {
         collector.emit(GetOrderInfoUseCase.Outcome.OutcomeFailure("Service error"))
    }
}
