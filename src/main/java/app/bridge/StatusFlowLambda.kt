/*
 * Wraps manager.handleStatus in a cold flow that runs it on each collection.
 */
package app.bridge

import app.bridge.DownloadsManager.DownloadSnapshot
import kotlinx.coroutines.flow.flow

internal fun statusFlowLambda(
    status: DownloadSnapshot,
    manager: DownloadsManager
) = flow<Unit> {
    manager.handleStatus(status)
}
