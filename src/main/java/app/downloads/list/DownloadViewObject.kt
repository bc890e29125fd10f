/*
 * Immutable data for one download row, and its generated equality over all fields is what the diff
 * compares.
 */
package app.downloads.list

import app.bridge.DownloadsManager.DownloadStatus

data class DownloadViewObject(
    val id: Long,
    val url: String,
    val title: String,
    val extension: String,
    val status: DownloadStatus,
    val progressPercent: Int,
    val progress: String?,
    val remainingTime: String?,
    val filePath: String
)
