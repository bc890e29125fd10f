/*
 * Saves the path on a copy of the entity whose status is PREPARING. It writes that copy through
 * the DAO and then emits Unit.
 */
package app.bridge

import app.bridge.DownloadsManager.DownloadStatus
import download.db.DownloadEntity
import kotlinx.coroutines.flow.flow

internal fun updatePathAndPrepareLambda(
    item: DownloadEntity,
    path: String,
    manager: DownloadsManager
) = flow {
    val newItem = item.copy(
        filePath = path,
        status = DownloadStatus.PREPARING
    )
    // Setting id explicitly makes the update target the original row.
    newItem.id = item.id
    manager.database.dao.update(newItem)
    emit(Unit)
}
