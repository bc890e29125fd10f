/*
 * Runs sendEventFlow for the snapshot on each collection, inside a cold Unit flow. This builder
 * emits no value of its own.
 */
package app.bridge

import app.bridge.DownloadsManager.DownloadSnapshot
import kotlinx.coroutines.flow.flow

internal fun statusSideEffectLambda(
    status: DownloadSnapshot,
    manager: DownloadsManager
) = flow<Unit> {
    sendEventFlow(status, manager)
}
