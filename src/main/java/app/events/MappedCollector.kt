/*
 * Converts each invoice id string into save params that carry that id and the captured entry's
 * e-mail.
 */
package app.events

import kotlinx.coroutines.flow.FlowCollector

class MappedCollector(private val collector: FlowCollector<SaveParamsUseCase.Params>, private val info: UserDataRepository.Params) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(SaveParamsUseCase.Params(value, info.email))
    }
}
