package app.updateurl

import app.bridge.DownloadsManager
import com.example.savefromNew.common.db.Database
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold

/**
 * Emits (before, now) counts of finished downloads each time the count grows, so the Files tab
 * can show its dot; the count found at start emits nothing.
 */
class DatabaseRepository(
    private val database: Database,
) {
    operator fun invoke(): Flow<Pair<Int, Int>> =
        SuccessDownloadsFilterFlow(
            database.dao.observeAll()
                .map { downloads -> downloads.count { it.status == DownloadsManager.DownloadStatus.SUCCESS } }
                .distinctUntilChanged()
                .runningFold(-1 to -1) { previous, count -> previous.second to count }
        )
}
