/*
 * Maps a snapshot's status to an analytics event name. For a non-empty name, it looks up the
 * stored download by id and logs its domain, total size, format and action after. It always emits
 * exactly one Unit, even when nothing is logged.
 */
package app.bridge

import app.bridge.DownloadsManager.DownloadSnapshot
import app.bridge.DownloadsManager.DownloadStatus
import app.view.helpers.ViewHelpers
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.sendEventFlow(
    it: DownloadSnapshot,
    owner: DownloadsManager,
) {
    val eventName = when (it.status) {
        // PREPARING and any unlisted status give an empty name, so nothing is logged.
        DownloadStatus.PREPARING -> ""
        DownloadStatus.RUNNING -> "app_download_start"
        DownloadStatus.PAUSED -> "app_download_paused"
        DownloadStatus.SUCCESS -> "app_download_finish"
        DownloadStatus.ERROR -> "app_download_error"
        else -> ""
    }

    if (eventName.isNotEmpty()) {
        // With no stored row for this id, no event is logged.
        owner.database.dao.getById(it.id)?.let { entity ->
            val sourceName = ViewHelpers.getSourceName(entity.url)
            owner.analyticsManager.logEvent(
                event = eventName,
                params = mapOf(
                    "domain" to sourceName,
                    "file_size" to it.totalSize,
                    "file_format" to entity.extension,
                    "action_after" to entity.actionAfter,
                )
            )
        }
    }

    emit(Unit)
}
