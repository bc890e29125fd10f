/*
 * Wraps a stream of stored params so that, on each collection, only entries that
 * FilteredSubscriptionCollector forwards reach the collector.
 */
package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredSubscriptionFlow(private val upstream: Flow<UserDataRepository.Params>) :
    Flow<UserDataRepository.Params> {
    override suspend fun collect(collector: FlowCollector<UserDataRepository.Params>) {
        upstream.collect(FilteredSubscriptionCollector(collector))
    }
}
