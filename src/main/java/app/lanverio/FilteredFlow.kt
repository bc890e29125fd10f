/*
 * A Flow adapter that filters lazily. Each collect of the wrapper collects the upstream flow
 * through a FilteredCollector. That collector checks each emitted value and forwards only accepted
 * values to the downstream collector.
 */
package app.lanverio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only non-empty strings (a missing status is dropped too)
class FilteredFlow(private val upstream: Flow<String?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FilteredCollector(collector))
    }

    class FilteredCollector(private val downstream: FlowCollector<String>) : FlowCollector<String?> {
        override suspend fun emit(value: String?): kotlin.Unit {
            // Only length is checked, so null and "" are dropped but " " is still passed on.
            return if (value != null && value.length > 0) {
                downstream.emit(value)
            } else {
                Unit
            }
        }
    }
}
