package app.bridge

import app.callbacks.DispatchingCallback
import kotlinx.coroutines.flow.FlowCollector

class RemoveDownloadJob(
    private val gateway: DownloadGateway,
    private val downloadId: Long
) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        // Only the download recorded in currentData is torn down; any other id just emits.
        if (gateway.currentData.id == downloadId) {
            gateway.fetch.S(gateway.lastQueueId, QueueRemovalCallback(gateway, 0))
            gateway.fetch.S(gateway.lastFileId, DispatchingCallback(gateway, 2))
            gateway.dispatchEvent(DownloadsManager.DownloadEvent.Untagged)
        }
        collector.emit(Unit)
    }
}
