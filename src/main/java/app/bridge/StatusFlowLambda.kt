package app.bridge

import app.bridge.DownloadsManager.DownloadSnapshot
import kotlinx.coroutines.flow.flow

/**
 * Runs handleStatus when collected and emits no values to collectors.
 */
private fun statusFlowLambda(
    status: DownloadSnapshot,
    manager: DownloadsManager
) = flow {
    manager.handleStatus(status)
}
