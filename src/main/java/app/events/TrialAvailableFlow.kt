package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * Emits whether trial is available based on subscription status.
 * Trial is not available when the status is "A", "C" or "D".
 */
class TrialAvailableFlow(
    private val source: Flow<String?>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { status ->
            val isAvailable = (status != "A" && status != "C" && status != "D")

            collector.emit(isAvailable)
        }
    }
}
