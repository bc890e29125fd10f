package app.bridge

import app.analytics.AnalyticsManager
import com.example.savefromNew.common.db.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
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
        // Each table snapshot, sorted by id, gives the oldest PENDING row when nothing is RUNNING,
        // PREPARING or CONVERTING (else null). A row is handed to the gateway once per state of
        // its fields, so a resumed row (PENDING again) starts again.
        MappedFlow(database.dao.observeAll())
                .flatMapConcat { subscribeToDbLambda(it) }
                .let { upstream -> distinctByLambda(upstream) { old, new -> old == new && old?.id == new?.id } }
                .flatMapConcat { item -> dbItemFlowLambda(item, this) }
                .flowOn(Dispatchers.IO)
                .launchIn(scope)

        // Every status, progress included, is written to the database. Events are dispatched only
        // when the status or the row changes.
        gateway.statusFlow
                .flatMapConcat { status -> flow { updateFlow(this@DownloadsManager, status) } }
                .distinctUntilChanged { old, new -> StatusChangedPredicate(old, new) }
                .flatMapConcat { status -> statusFlowLambda(status, this) }
                .flowOn(Dispatchers.IO)
                .launchIn(scope)
    }

    /**
     * Logs the analytics event of a status change (see SendEventFlowCoroutine).
     */
    suspend fun handleStatus(status: DownloadSnapshot) {
        statusSideEffectLambda(status, this).collect()
    }

    /**
     * Puts the chosen variants in the table as PENDING (see AddDownloadsAction).
     */
    fun getList(downloads: List<com.example.savefromNew.browser.quality.QualityPresenter.Download>): Flow<Unit> = add(downloads)

    fun removeDownload(id: Long): Flow<Unit> = remove(id)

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

    data class DownloadSnapshot(
        var id: Long = -1,
        var status: DownloadStatus = DownloadStatus.RUNNING,
        var downloadedSize: Long = -1,
        var totalSize: Long = -1,
        var remainingTime: Long = -1
    )

    enum class DownloadStatus(val value: Int) {
        ERROR(-1),
        PENDING(0),
        PREPARING(1),
        RUNNING(2),
        PAUSED(3),
        CONVERTING(4),
        SUCCESS(5);
    }

    sealed class DownloadEvent {
        object Untagged : DownloadEvent()
        class Named(val name: String) : DownloadEvent()
        class Indexed(val name: String, val index: Int) : DownloadEvent()
        class Tagged(val text: String?) : DownloadEvent()
    }
}
