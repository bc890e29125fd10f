/*
 * Starts the chosen entity's download through the gateway, passing both of its URLs. Each path the
 * gateway emits is then saved on the entity, and the entity is marked PREPARING. A null item
 * yields a single Unit.
 */
package app.bridge

import download.db.DownloadEntity
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal fun dbItemFlowLambda(
    item: DownloadEntity?,
    manager: DownloadsManager
) = item?.let {
    // flatMapLatest cancels an unfinished update for an earlier path when the gateway emits a
    // newer one.
    manager.gateway
        .addDownload(
            DownloadGateway.DownloadData(
                id = item.id,
                urls = item.url to item.additionalUrl,
                name = item.name,
                extension = item.extension,
                actionAfter = item.actionAfter
            )
        )
        .flatMapLatest { path ->
            pathUpdateLambda(item, manager, path)
        }
} ?: flowOf(Unit)
