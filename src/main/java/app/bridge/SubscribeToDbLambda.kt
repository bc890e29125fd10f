/*
 * Maps a database list of download entities to the flow that picks the next download to start.
 */
package app.bridge

import download.db.DownloadEntity

internal fun subscribeToDbLambda(it: List<DownloadEntity>) =
    checkNeedDownloadLambda(it)
