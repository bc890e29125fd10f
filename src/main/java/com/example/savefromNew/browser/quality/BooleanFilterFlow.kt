/*
 * Passes only the true values of the upstream Boolean flow on to each collector.
 */
package com.example.savefromNew.browser.quality

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class BooleanFilterFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            if (value) {
                collector.emit(value)
            }
        }
    }

}
