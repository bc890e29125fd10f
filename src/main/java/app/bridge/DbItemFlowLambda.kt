package app.bridge

import download.db.DownloadEntity
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

private inline fun dbItemFlowLambda(
    item: DownloadEntity?,
    manager: DownloadsManager
) = item?.let {
    // A null item emits a single Unit. flatMapLatest cancels the previous path update whenever the
    // gateway emits a newer path.
    manager.gateway
        .addDownload(
            DownloadData(
                name = item.id,
                url = item.videoUrl to item.audioUrl,
                fileName = item.name,
                formatId = item.extension,
                action = item.actionAfter
            )
        )
        .flatMapLatest { path ->
            pathUpdateLambda(item, manager, path)
        }
} ?: flowOf(Unit)
