/*
 * Adapts a flow of download lists into a flow of counts by implementing Flow directly; each
 * upstream list produces one emitted count.
 */
package app.updateurl

import app.bridge.DownloadsManager
import download.db.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

/**
 * Emits how many downloads are neither failed nor finished.
 */
class RunningDownloadsCountFlow(
    private val upstream: Flow<List<DownloadEntity>>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Example: a list with one ERROR, one SUCCESS and one of any other status gives 1; an
        // empty list gives 0.
        upstream.collect { downloads ->
            val count = downloads.count { download ->
                download.status != DownloadsManager.DownloadStatus.ERROR &&
                        download.status != DownloadsManager.DownloadStatus.SUCCESS
            }
            collector.emit(count)
        }
    }

}
