/*
 * Replaces every emission of the source flow with the fixed feature set given at construction, one
 * emission per source emission.
 */
package app.features

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class SaveFlowMapper(
    private val source: Flow<Unit>,
    private val features: Set<String>
) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        source.collect { collector.emit(features) }
    }
}
