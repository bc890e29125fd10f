/*
 * Wraps a flow of entity lists so that every list reaches the collector sorted by ascending id.
 */
package app.bridge

import download.db.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val upstream: Flow<List<DownloadEntity>>
) : Flow<List<DownloadEntity>> {
    private class SortedCollector(
        private val collector: FlowCollector<List<DownloadEntity>>
    ) : FlowCollector<List<DownloadEntity>> {
        override suspend fun emit(value: List<DownloadEntity>) {
            val current = value.sortedWith(DownloadIdComparator())
            collector.emit(current)
        }
    }

    /**
     * Collecting wraps the downstream collector in SortedCollector. It sorts each list into a new
     * list with sortedWith and forwards that list, leaving the upstream lists unchanged.
     */
    override suspend fun collect(collector: FlowCollector<List<DownloadEntity>>) {
        upstream.collect(SortedCollector(collector))
    }
}
