/*
 * Forwards save params only when their id is non-empty, so an empty lookup result is dropped here.
 */
package app.events

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyInvoiceCollector(private val collector: FlowCollector<SaveParamsUseCase.Params>) :
    FlowCollector<SaveParamsUseCase.Params> {
    override suspend fun emit(value: SaveParamsUseCase.Params) {
        if (value.id.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
