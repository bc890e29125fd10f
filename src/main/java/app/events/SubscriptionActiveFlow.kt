/*
 * Adapts a flow of status strings into a Boolean flow, with one output for each upstream value.
 * The match is exact and case-sensitive, so an empty status gives false.
 */
package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * Emits whether the subscription status is "A".
 */
class SubscriptionActiveFlow(
    private val source: Flow<String>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { status ->
            collector.emit(status == "A")
        }
    }
}
