package app.bridge

import app.analytics.AnalyticsManager
import com.example.savefromNew.common.db.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class DownloadsManager(
        val database: Database,
        val gateway: DownloadGateway,
        val analyticsManager: AnalyticsManager
) {
    /**
     * SupervisorJob keeps a failure in one of the two pipelines below from cancelling the other.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // Empty lists are skipped. flatMapConcat runs each task's gateway flow to completion
        // before starting the next, and the second distinctUntilChanged drops a task only if it
        // equals the one just before it.
        database.dao.observeAll()
                .distinctUntilChanged()
                .filter { it.isNotEmpty() }
                .flatMapConcat { it.asFlow() }
                .distinctUntilChanged()
                .flatMapConcat { task -> gateway.addDownloadJob(task) }
                .flowOn(Dispatchers.IO)
                .launchIn(scope)

        // Every status, progress included, is written to the database. Events are dispatched only
        // when the status value itself changes.
        gateway.statusFlow
                .flatMapConcat { status ->
                    flow {
                        database.dao.updateStatus(status)
                        emit(status)
                    }
                }
                .distinctUntilChanged { old, new -> old.status == new.status }
                .flatMapConcat { status ->
                    flow {
                        gateway.dispatchEvent(status.status)
                        emit(Unit)
                    }
                }
                .flowOn(Dispatchers.IO)
                .launchIn(scope)
    }

    fun remove(id: Long): Flow<Unit> {
        val dao = database.dao

        val findTask = flow { emit(dao.getById(id)) }
        val removeTask = flow {
            dao.deleteById(id)
            emit(Unit)
        }

        // Order: log the analytics event, remove the gateway job, then delete the row. For an
        // unknown id, emptyFlow ends the chain, so nothing is removed and the flow completes
        // without emitting.
        return findTask.flatMapConcat { task ->
            if (task != null) {
                sendRemoveEvent(task)
            } else {
                emptyFlow<Unit>()
            }
        }
                .flatMapConcat { gateway.removeDownloadJob(id) }
                .flatMapConcat { removeTask }
    }

    fun resume(id: Long): Flow<Unit> {
        val findTask = flow { emit(database.dao.getById(id)) }

        return findTask.flatMapConcat { task ->
            if (task != null) {
                flow {
                    updateToPending(task)
                    emit(Unit)
                }
            } else {
                // A missing task still emits Unit, so callers see the same result as a successful
                // resume.
                flowOf(Unit)
            }
        }
    }

    data class DownloadStatus(
        var id: Long = -1,
        var status: Status = Status.RUNNING,
        var downloadedSize: Long = -1,
        var totalSize: Long = -1,
        var remainingTime: Long = -1
    )

    enum class Status(val code: Int) {
        ERROR(-1),
        PENDING(0),
        PREPARING(1),
        RUNNING(2),
        PAUSED(3),
        CONVERTING(4),
        SUCCESS(5);
    }

    sealed class DownloadAction {
        object Untagged : DownloadAction()
        class Named(val name: String) : DownloadAction()
        class Indexed(val name: String, val index: Int) : DownloadAction()
        class Tagged(val text: String?) : DownloadAction()
    }
}
