/*
 * Forwards to updatePathAndPrepareLambda, passing the path before the manager.
 */
package app.bridge

import download.db.DownloadEntity

internal fun pathUpdateLambda(
    item: DownloadEntity,
    manager: DownloadsManager,
    path: String
) = updatePathAndPrepareLambda(item, path, manager)
