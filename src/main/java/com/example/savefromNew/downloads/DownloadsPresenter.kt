/*
 * Watches the downloads table, reorders each snapshot by status, maps every row to a display
 * object and pushes the list to the view. A second stream, from the subscription use case, drives
 * the empty and loading states. Both streams start in onFirstViewAttach and live in
 * presenterScope. Clicks open a finished file or the row's actions. Removal runs off the main
 * thread, and the table observer then refreshes the list.
 */
package com.example.savefromNew.downloads

import app.analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.text.format.Formatter
import app.bridge.DownloadsManager.DownloadStatus
import com.example.savefromNew.R
import com.example.savefromNew.browser.quality.QualityPresenter.ActionAfter
import com.example.savefromNew.common.db.Database
import download.db.DownloadEntity
import app.downloads.ClearDownloadsContinuation
import app.downloads.DownloadsView
import app.view.helpers.isImageFile
import app.events.GetSubscriptionFeatureUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.downloads.list.DownloadViewObject
import moxy.MvpPresenter
import moxy.presenterScope

class DownloadsPresenter(
        private val context: Context,
        val database: Database,
        val analyticsManager: AnalyticsManager,
        private val getSubscriptionFeatureUseCase: GetSubscriptionFeatureUseCase
) : MvpPresenter<DownloadsView>() {

    override fun onFirstViewAttach() {
        // flowOn moves only the DAO query onto the IO dispatcher; distinctUntilChanged drops a
        // snapshot equal to the previous one before it is grouped and mapped.
        database.dao.observeAll()
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .let(::StatusGroupingFlow)
                .let { ItemMappingFlow(it) }
                .onEach {
                    // The refresh indicator shows only while the list is empty, and select-all is
                    // offered only when there is something to select.
                    viewState.setRefreshing(it.isEmpty())
                    viewState.setSelectAll(it.isNotEmpty())
                    viewState.showItems(it)
                }
                .launchIn(presenterScope)

        getSubscriptionFeatureUseCase.build()
                .onEach { subscription ->
                    if (subscription != null) {
                        // Any non-null subscription shows the empty state, and that view is
                        // visible only when the subscription is not active.
                        viewState.setEmptyVisible(!subscription.isSubscriptionActive)
                        viewState.showEmptyState()
                    }
                    // A null value or an inactive subscription keeps the loading indicator on.
                    viewState.setLoading(subscription?.isSubscriptionActive != true)
                }
                .launchIn(presenterScope)
    }

    /**
     * "view_action" 1 is the row's menu button. A finished row opens its file (images in the viewer,
     * the rest in the player); any other row, or the menu button, opens the item menu.
     */
    fun onItemClick(item: Any, bundle: Bundle?) {
        val download = item as DownloadViewObject
        // A null bundle makes the check null != 1, which is true, so a finished row with no bundle
        // still opens its file.
        if (bundle?.getInt("view_action") != 1 && download.status == DownloadStatus.SUCCESS) {
            if (isImageFile(download.extension)) viewState.showPath(download.filePath)
            else viewState.showMessage(download.filePath)
        } else {
            viewState.showItemActions(download)
        }
    }

    fun onIncreaseSpeedClicked() {
        analyticsManager.logEvent("subscription_increase_speed_click")
    }

    fun onSearchClicked() {
        viewState.hideList()
    }

    fun onClearClicked() {
        viewState.clearList()
    }

    /**
     * Finished and failed rows are deleted; the list follows through the table observer.
     */
    fun onRemoveConfirmed() {
        // The continuation receives this flow's collector; flowOn runs that work on the IO
        // dispatcher while launchIn ties it to presenterScope.
        flow<Unit> { ClearDownloadsContinuation(this@DownloadsPresenter)(this) }
                .flowOn(Dispatchers.IO)
                .launchIn(presenterScope)
    }

    /**
     * Reorders each upstream snapshot by status and forwards it; each collect call starts its own
     * upstream collection.
     */
    private class StatusGroupingFlow(private val upstream: Flow<List<DownloadEntity>>) : Flow<List<DownloadEntity>> {

        override suspend fun collect(collector: FlowCollector<List<DownloadEntity>>) {
            upstream.collect(StatusGroupingCollector(collector))
        }

        private class StatusGroupingCollector(private val downstream: FlowCollector<List<DownloadEntity>>) : FlowCollector<List<DownloadEntity>> {

            // Active downloads first, then queued and paused ones, finished ones last (newest first)
            override suspend fun emit(value: List<DownloadEntity>) {
                // groupBy keeps the DAO order inside each status, so running, converting and
                // preparing rows stay as queried; a status outside these seven is left out.
                val grouping = value.groupBy { it.status }
                val running = grouping[DownloadStatus.RUNNING].orEmpty()
                val converting = grouping[DownloadStatus.CONVERTING].orEmpty()
                val preparing = grouping[DownloadStatus.PREPARING].orEmpty()
                // Queued and paused rows go in ascending id order.
                val pending = grouping[DownloadStatus.PENDING].orEmpty().sortedWith(PendingComparator())
                val paused = grouping[DownloadStatus.PAUSED].orEmpty().sortedWith(PausedComparator())
                val error = grouping[DownloadStatus.ERROR].orEmpty()
                val success = grouping[DownloadStatus.SUCCESS].orEmpty()
                // Errors and successes are merged before sorting, so they interleave by descending
                // id: error 5, success 7 and success 3 come out as 7, 5, 3.
                val finished = (error + success).sortedWith(SuccessComparator())
                downstream.emit(running + converting + preparing + pending + paused + finished)
            }
        }
    }

    /**
     * An inner class, so the mapping can reach the presenter's context for size formatting and
     * string resources.
     */
    private inner class ItemMappingFlow(private val upstream: Flow<List<DownloadEntity>>) : Flow<List<DownloadViewObject>> {

        override suspend fun collect(collector: FlowCollector<List<DownloadViewObject>>) {
            upstream.collect(ItemMappingCollector(collector))
        }

        private inner class ItemMappingCollector(private val downstream: FlowCollector<List<DownloadViewObject>>) : FlowCollector<List<DownloadEntity>> {

            override suspend fun emit(value: List<DownloadEntity>) {
                val result = value.map {
                    // Integer division truncates, so 250 of 1000 bytes gives 25; a zero or
                    // negative total gives 0 instead of dividing.
                    val percent = if (it.totalSize <= 0) 0 else (100 * it.downloadedSize / it.totalSize).toInt()
                    val total = Formatter.formatFileSize(context, it.totalSize)
                    val downloaded = Formatter.formatFileSize(context, it.downloadedSize)
                    // Nothing downloaded yet gives an empty string; with a known total the text is
                    // "downloaded / total", otherwise just the downloaded size.
                    val progress = if (it.downloadedSize > 0) {
                        when {
                            it.totalSize > 0 -> "$downloaded / $total"
                            it.totalSize > 0 -> ""
                            else -> downloaded
                        }
                    } else ""
                    // Rows marked for conversion show the audio format label rather than the file
                    // extension.
                    val format = when (it.actionAfter) {
                        ActionAfter.CONVERT -> context.getString(R.string.downloads_format_audio)
                        else -> it.extension
                    }
                    // remainingTime is in milliseconds and -1 means unknown; 125000 gives 2
                    // minutes and 125 % 60 = 5 seconds, shown as 2:05. Finished rows never show a
                    // time.
                    val timeLeft = when {
                        it.status == DownloadStatus.SUCCESS -> ""
                        it.remainingTime != -1L -> {
                            val minutes = it.remainingTime / 60000
                            val seconds = it.remainingTime / 1000 % 60
                            String.format("%d:%02d", minutes, seconds)
                        }
                        else -> ""
                    }
                    DownloadViewObject(it.id, it.url, it.name, format, it.status, percent, progress, timeLeft, it.filePath)
                }
                downstream.emit(result)
            }
        }
    }

    private class SuccessComparator : Comparator<DownloadEntity> {

        /**
         * Descending id, so the higher id comes first.
         */
        override fun compare(o1: DownloadEntity, o2: DownloadEntity): Int = compareValues(o2.id, o1.id)
    }

    private class PausedComparator : Comparator<DownloadEntity> {

        override fun compare(o1: DownloadEntity, o2: DownloadEntity): Int = compareValues(o1.id, o2.id)
    }

    private class PendingComparator : Comparator<DownloadEntity> {

        override fun compare(o1: DownloadEntity, o2: DownloadEntity): Int = compareValues(o1.id, o2.id)
    }
}
