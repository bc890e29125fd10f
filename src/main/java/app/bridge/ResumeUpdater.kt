package app.bridge

import download.db.DownloadEntity

internal suspend fun DownloadsManager.updateToPending(task: DownloadEntity) {
    // Only the status changes; the sizes and every other field are kept.
    database.dao.update(
        task.copy(
            status = DownloadsManager.DownloadStatus.PENDING
        ).apply {
            // the id lives outside the constructor, so copy() does not carry it over
            id = task.id
        }
    )
}
