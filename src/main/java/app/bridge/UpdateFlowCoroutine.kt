/*
 * Writes the snapshot's status and progress to its database row, then passes the same snapshot
 * downstream, so the write precedes any collector seeing it.
 */
package app.bridge

import app.bridge.DownloadsManager.DownloadSnapshot
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DownloadSnapshot>.updateFlow(
    owner: DownloadsManager,
    it: DownloadSnapshot,
) {
    owner.database.dao.updateStatus(
        id = it.id,
        status = it.status,
        downloadedSize = it.downloadedSize,
        totalSize = it.totalSize,
        remainingTime = it.remainingTime,
    )
    emit(it)
}
