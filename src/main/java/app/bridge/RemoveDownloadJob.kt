/*
 * Only when downloadId matches currentData.id are both tracked downloads deleted and Untagged
 * sent; any other id changes nothing, yet the collector still gets one emit.
 */
package app.bridge

import kotlinx.coroutines.flow.FlowCollector

class RemoveDownloadJob(
    private val gateway: DownloadGateway,
    private val downloadId: Long
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        if (gateway.currentData.id == downloadId) {
            gateway.fetch.delete(gateway.lastQueueId)
            gateway.fetch.delete(gateway.lastFileId)
            gateway.dispatchEvent(DownloadsManager.DownloadEvent.Untagged)
        }
        collector.emit(Unit)
    }
}
