/*
 * Filters a flow of count pairs by implementing Flow directly; matching pairs pass on unchanged.
 */
package app.updateurl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * Passes on only pairs whose first value lies in [0, second).
 */
class SuccessDownloadsFilterFlow(
    private val upstream: Flow<Pair<Int, Int>>,
) : Flow<Pair<Int, Int>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, Int>>) {
        upstream.collect { pair ->
            val (runningCount, successCount) = pair
            // E.g. (2, 5) passes; (5, 5), (-1, 3) and any pair whose second value is 0 or less are
            // dropped.
            if (runningCount in 0 until successCount) {
                collector.emit(pair)
            }
        }

    }

}
