package app.bridge

import app.bridge.DownloadsManager.DownloadSnapshot
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<DownloadSnapshot>.updateFlow(
    owner: DownloadsManager,
    it: DownloadSnapshot,
) {
    // The snapshot is stored before being re-emitted, so collectors only see persisted state.
    owner.database.downloadDao().updateStatus(
        id = it.id,
        status = it.status,
        downloadedSize = it.downloadedSize,
        totalSize = it.totalSize,
        speed = it.remainingTime,
    )
    emit(it)
}
