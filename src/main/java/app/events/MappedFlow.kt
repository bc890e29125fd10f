/*
 * On collection, passes upstream invoice id strings through MappedCollector so that they arrive
 * downstream as save params.
 */
package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val upstream: Flow<String>, private val info: UserDataRepository.Params) :
    Flow<SaveParamsUseCase.Params> {
    override suspend fun collect(collector: FlowCollector<SaveParamsUseCase.Params>) {
        upstream.collect(MappedCollector(collector, info))
    }
}
