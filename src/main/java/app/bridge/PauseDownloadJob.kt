/*
 * Pauses both tracked downloads, lastQueueId and lastFileId, records downloadId in currentData,
 * then emits once to the collector.
 */
package app.bridge

import kotlinx.coroutines.flow.FlowCollector

class PauseDownloadJob(
    private val gateway: DownloadGateway,
    private val downloadId: Long
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        gateway.fetch.pause(gateway.lastQueueId)
        gateway.fetch.pause(gateway.lastFileId)
        gateway.currentData.id = downloadId
        collector.emit(Unit)
    }
}
