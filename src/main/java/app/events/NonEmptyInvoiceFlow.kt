/*
 * Routes every upstream value through NonEmptyInvoiceCollector on collection, so entries with
 * empty ids never reach the collector.
 */
package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyInvoiceFlow(private val upstream: Flow<SaveParamsUseCase.Params>) :
    Flow<SaveParamsUseCase.Params> {
    override suspend fun collect(collector: FlowCollector<SaveParamsUseCase.Params>) {
        upstream.collect(NonEmptyInvoiceCollector(collector))
    }
}
