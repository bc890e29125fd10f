/*
 * Turns each chosen download variant into a PENDING table row, inserts them all in one call, and
 * then emits a single Unit. Nothing runs until the returned flow is collected.
 */
package app.bridge

import com.example.savefromNew.browser.quality.QualityPresenter
import download.db.DownloadEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun DownloadsManager.add(
    downloads: List<QualityPresenter.Download>
): Flow<Unit> = flow {
    // Sizes start at 0 and remainingTime at -1 until progress arrives. An empty list still reaches
    // insertAll before the emit.
    val entities = downloads.map { download ->
        DownloadEntity(
            status = DownloadsManager.DownloadStatus.PENDING,
            downloadedSize = 0,
            totalSize = 0,
            remainingTime = -1,

            url = download.url,
            additionalUrl = download.additionalUrl,
            domain = download.domain,
            name = download.name,
            extension = download.extension,
            actionAfter = download.actionAfter
        )
    }

    database.dao.insertAll(entities)
    // Emitted only after insertAll returns. If the insert throws, the flow fails without emitting.
    emit(Unit)
}
