/*
 * Returns true when two snapshots share both status and id, meaning the second carries no status
 * change.
 */
package app.bridge

import app.bridge.DownloadsManager.DownloadSnapshot

internal object StatusChangedPredicate {
    operator fun invoke(
        old: DownloadSnapshot,
        updated: DownloadSnapshot
    ) = old.status == updated.status && old.id == updated.id
}
