/*
 * Logs an "app_download_delete" analytics event from the stored row's source name, total size,
 * extension and action-after, then emits one Unit.
 */
package app.bridge

import app.view.helpers.getSourceName
import download.db.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun DownloadsManager.sendRemoveEvent(task: DownloadEntity): Flow<Unit> = flow {
    val domain = getSourceName(task.domain)
    val fileSize = task.totalSize
    val fileFormat = task.extension
    val actionAfter = task.actionAfter

    analyticsManager.logEvent(
        "app_download_delete",
        mapOf(
            "domain" to domain,
            "file_size" to fileSize,
            "file_format" to fileFormat,
            "action_after" to actionAfter
        )
    )
    // The flatMapConcat chain in remove needs this value before it drops the gateway job and
    // deletes the row.
    emit(Unit)
}
