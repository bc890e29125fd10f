/*
 * Shows the device's videos as a list or grid and manages multi-selection, sharing, deleting and
 * conversion to MP3. onFirstViewAttach subscribes to the subscription state, media store changes,
 * the stored layout type, the converts-left count and a rewarded-video flag; three of these re-run
 * loadVideos, which rebuilds every item from getVideoUseCase and pushes it to the view. Selection
 * lives in selectedVideos, selectionMode and selectAll, and updateSelectionState derives the
 * toolbar from them. Without full access a ConvertFeatureItem is placed into the list, so view
 * positions differ from indexes into videos, and adjustPosition maps them back. convert either
 * queues the selection in App.fileItems, spends a free conversion, or shows a message or redirect
 * dialog.
 */
package com.example.savefromNew.files.video

import android.content.Context
import android.provider.MediaStore
import app.analytics.AnalyticsManager
import app.datastore.map
import app.events.GetSubscriptionFeatureUseCase
import app.files.mediaobserver.ObserveMediaDataUseCase
import app.files.video.GetVideoUseCase
import app.files.videoui.UnitAction
import app.files.videoui.VideoView
import app.filebrowser.FileListHolder
import app.filebrowser2.ConvertFeatureItem
import app.filebrowser2.GridVideoItem
import app.filebrowser2.LinearVideoItem
import app.rewarded.store.RewardedVideoPrefs
import app.rewarded.store.RewardedVideoShowedFlow
import app.settings.ConvertsLeftKeys
import app.settings.ConvertsLeftReader
import app.settings.ConvertsLeftStorage
import app.settings.ConvertsLeftWriter
import app.datastore.editFlow
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.files.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import layout.pref.LayoutType
import layout.pref.LayoutTypeReader
import moxy.MvpPresenter
import moxy.presenterScope

/**
 * All state below is plain mutable fields, read and written by the view callbacks and by the
 * coroutines launched in presenterScope.
 */
class VideoPresenter(
    val context: Context,
    private val subscribeLayoutTypeUseCase: LayoutTypeReader,
    private val getVideoUseCase: GetVideoUseCase,
    val setConvertsLeftUseCase: ConvertsLeftKeys,
    private val getConvertsLeftUseCase: ConvertsLeftStorage,
    val repository: FileListHolder,
    val analyticsManager: AnalyticsManager,
    private val observeMediaDataUseCase: ObserveMediaDataUseCase,
    private val getSubscriptionFeatureUseCase: GetSubscriptionFeatureUseCase,
    private val getRewardedVideoShowedUseCase: RewardedVideoPrefs
) : MvpPresenter<VideoView>() {

    /**
     * Holds the converts-left count read from the data store in onFirstViewAttach and lowered by
     * convert; it is not a list position.
     */
    var currentPosition: Int = 0
    var layoutType = LayoutType.LINEAR
    var selectedVideos: MutableList<FileItem> = mutableListOf()
    var videos: List<FileItem> = emptyList()
    var selectionMode: Boolean = false
    var selectAll: Boolean = false

    /**
     * Both flags keep these defaults until the subscription flow emits a non-null value.
     */
    var isFullAccess: Boolean = true
    var canConvert: Boolean = true

    fun selectItem(position: Int) {
        // The view position includes the feature item when access is limited, so it is mapped to
        // an index into videos first; a negative result means nothing is selected.
        val newPosition = adjustPosition(position)
        if (newPosition >= 0) {
            selectedVideos.add(videos[newPosition])
            val video = videos[newPosition]
            if (layoutType == LayoutType.LINEAR) {
                // updateItem receives the original view position, while the data comes from the
                // adjusted index.
                viewState.updateItem(
                    LinearVideoItem(
                        video.name,
                        video.path,
                        video.extension,
                        video.date,
                        video.size,
                        video.duration,
                        R.color.downloads_item_green,
                        true,
                        true
                    ),
                    position,
                    true
                )
                updateSelectionState()
            } else {
                viewState.updateItem(
                    GridVideoItem(
                        video.name,
                        video.path,
                        video.extension,
                        video.date,
                        video.size,
                        video.duration,
                        R.color.downloads_item_green,
                        true,
                        true
                    ),
                    position,
                    true
                )
                updateSelectionState()
            }
        }
    }

    fun clearSelection() {
        if (selectionMode) {
            selectionMode = false
            selectAll = false
            selectedVideos.clear()
            updateSelectionState()
            // Reloads so every item is redrawn grey and unchecked.
            loadVideos(addToSelection = false, selectedPosition = 0, afterLoading = UnitAction)
        }
        viewState.sendBannerVisibility(true)
    }

    fun enableSelection(selectAll: Boolean, position: Int) {
        if (!selectionMode) {
            selectionMode = true
            this.selectAll = selectAll
            updateSelectionState()
            // selectItem is passed as afterLoading because each load clears selectedVideos;
            // selecting before the reload finishes would be wiped.
            loadVideos(addToSelection = false, selectedPosition = position, { selectItem(position) })
        }
    }

    fun adjustPosition(position: Int): Int {
        // && binds tighter than ||. Example without full access and 5 videos: position 3 gives
        // index 2, positions 0 and 1 stay. With one video the feature item comes first, so
        // position 1 gives 0 and position 0 gives -1.
        return if (!isFullAccess && videos.size >= 2 && position > 1 || !isFullAccess && videos.size == 1) position - 1
        else position
    }

    private var loadJob: Job? = null

    // Only the latest load keeps listening for sort changes.
    fun loadVideos(addToSelection: Boolean, selectedPosition: Int, afterLoading: () -> Unit = UnitAction) {
        // Cancelling keeps an older collection from overwriting videos and the view after a newer
        // load starts.
        loadJob?.cancel()
        getVideoUseCase().flowOn(Dispatchers.IO).onEach { list ->
            videos = list
            // Each emission starts from an empty selection; addToSelection refills it below.
            selectedVideos.clear()
            viewState.setEmptyDataVisible(videos.isEmpty())

            // gridSpan is also where the feature item is inserted: 0 for fewer than 2 videos,
            // otherwise 2.
            val gridSpan = if (isFullAccess) -1 else if (videos.size < 2) 0 else 2

            if (layoutType == LayoutType.LINEAR) viewState.initListLayout()
            else viewState.setGridLayout(gridSpan)

            val color = if (selectionMode) R.color.downloads_item_green else R.color.downloads_item_grey

            // Items are drawn checked only in selection mode; selectedVideos is still filled below
            // whenever addToSelection is true.
            var am = addToSelection
            if (!selectionMode) {
                am = false
            }
            val checked = am

            // Captured so every item in this emission gets the same selection flag.
            val selectionModeLocal = selectionMode

            val items = videos.map { video ->
                when (layoutType) {
                    LayoutType.LINEAR -> LinearVideoItem(
                        video.name,
                        video.path,
                        video.extension,
                        video.date,
                        video.size,
                        video.duration,
                        color, checked, selectionModeLocal
                    )

                    else -> GridVideoItem(
                        video.name,
                        video.path,
                        video.extension,
                        video.date,
                        video.size,
                        video.duration,
                        color, checked, selectionModeLocal
                    )
                }
            }

            // Without full access the convert feature item is inserted into the list
            val itemsEnd = if (!isFullAccess) {
                // Example: 5 videos with gridSpan 2 give [v0, v1, feature, v2, v3, v4]; 1 video
                // with gridSpan 0 gives [feature, v0].
                if (items.size >= gridSpan) items.take(gridSpan) + ConvertFeatureItem + items.drop(
                    gridSpan
                )
                else listOf(ConvertFeatureItem) + items
            } else items

            viewState.updateItems(itemsEnd, selectedPosition, false)

            if (addToSelection) {
                selectedVideos.addAll(videos)
            }

            // Runs after the list is shown and selectedVideos is filled, so callbacks see the new
            // data.
            afterLoading()
            viewState.setConvertButton(selectAll, selectedVideos.isNotEmpty())

            // The banner is hidden only here; clearSelection shows it again.
            if (selectAll) viewState.sendBannerVisibility(false)
        }.launchIn(presenterScope).also { loadJob = it }
    }

    fun convertSelectedToMp3() {
        analyticsManager.logEvent("files_video_convert_to_mp3")

        // The copy is taken before clearSelection, which empties selectedVideos.
        val fileItems = selectedVideos.map {
            FileItem(it.name, it.path, it.extension, it.date, it.size, it.duration)
        }.toCollection(mutableListOf())

        // App.fileItems is the shared queue that onConverterUpdated checks to switch between
        // progress and banner.
        App.fileItems.addAll(fileItems)

        clearSelection()
        viewState.startConverterService()
        viewState.sendBannerVisibility(false)
        if (App.fileItems.isNotEmpty()) {
            viewState.showConverterProgress(true)
        }
    }

    /**
     * Branches are tested in order and together cover every case. Example: 3 of 5 selected gives
     * isAll false and count 3; 5 of 5 gives isAll true.
     */
    fun updateSelectionState() {
        when {
            selectedVideos.isNotEmpty() && selectedVideos.size != videos.size -> {
                viewState.updateToolbar(
                    isAnyOperation = true,
                    isAll = false,
                    selectionMode = selectionMode,
                    count = selectedVideos.size,
                    selectAll = selectAll
                )
            }

            selectedVideos.isNotEmpty() && selectedVideos.size == videos.size -> {
                viewState.updateToolbar(
                    isAnyOperation = true,
                    isAll = true,
                    selectionMode = selectionMode,
                    count = selectedVideos.size,
                    selectAll = selectAll
                )
            }

            selectedVideos.isEmpty() && selectionMode -> {
                viewState.updateToolbar(
                    isAnyOperation = false,
                    isAll = false,
                    selectionMode = selectionMode,
                    count = selectedVideos.size,
                    selectAll = selectAll
                )
            }

            selectedVideos.isEmpty() && !selectionMode -> {
                viewState.updateToolbar(
                    isAnyOperation = false,
                    isAll = false,
                    selectionMode = false,
                    count = selectedVideos.size,
                    selectAll = selectAll
                )
            }
        }
    }

    fun shareSelected() {
        viewState.showFileShareDialog(selectedVideos.map { it.path })
    }

    /**
     * The label is the count followed by a string, such as "3 " plus files_folder_count.
     */
    fun openDeleteDialog() {
        viewState.showDeleteDialog(
            selectedVideos.size.toString() + " " + context.getString(R.string.files_folder_count),
            selectedVideos.map { it.path }
        )
    }

    /**
     * The reload selects every video, and afterLoading then refreshes the toolbar with the new
     * count.
     */
    fun selectAllItems() {
        selectedVideos.clear()
        loadVideos(true, 0) { updateSelectionState() }
    }

    fun unselectAllItems() {
        selectedVideos.clear()
        // Same reload without adding to the selection, leaving selectedVideos empty before the
        // toolbar update.
        loadVideos(false, 0) { updateSelectionState() }
    }

    /** ConverterService posts after each file (app/bridge/DispatchingCallback): progress while files are queued, then the banner. */
    fun onConverterUpdated(value: Unit) {
        if (App.fileItems.isNotEmpty()) {
            viewState.showConverterProgress(true)
        } else {
            viewState.showConverterProgress(false)
            viewState.sendBannerVisibility(true)
        }
    }

    // The empty state's "Download" button: to the browser tab (ClickDispatcher2 case 16).
    fun copyToDownloadDir() = viewState.openBrowser()

    /** Full access converts freely; otherwise the free conversions left (converts_left_count) are spent. */
    fun convert() {
        // left is what would remain after converting the selection. Example: 5 left and 2 selected
        // gives 3, which is stored and converted. With 1 left and 2 selected, left is -1, so the
        // message shows 1. With 0 left the redirect dialog opens. With 8 left and 1 selected, left
        // is 7, which fails the under-6 check, so the message shows 8.
        val left = currentPosition - selectedVideos.size
        if (isFullAccess) {
            convertSelectedToMp3()
        } else if (canConvert && left >= 0 && left < 6) {
            currentPosition = left
            // The write runs asynchronously; currentPosition is set first so a second tap before
            // the store emits already sees the lower count.
            setConvertsLeftUseCase.dataStore.editFlow(ConvertsLeftWriter(left)).flowOn(Dispatchers.IO)
                .launchIn(presenterScope)
            convertSelectedToMp3()
        } else if (!canConvert || currentPosition != 0) {
            if (canConvert) {
                viewState.showMessage(currentPosition.toString() + " " + context.resources.getString(R.string.paywall_conversions_left))
            } else {
                viewState.showRedirectDialog("subscription_converts_counter_click")
            }
        } else {
            viewState.showRedirectDialog("subscription_converts_counter_click")
        }
    }

    override fun onFirstViewAttach() {
        // Whenever the stored rewarded flag is true while selectAll is set, the current selection
        // is converted.
        getRewardedVideoShowedUseCase.dataStore.data.let { flow ->
            RewardedVideoShowedFlow(flow).filter { it && selectAll }
                .onEach { convertSelectedToMp3() }
                .launchIn(presenterScope)
        }

        // Every emission reloads, even a null one that leaves the flags unchanged, so the feature
        // item and grid span follow the access state.
        getSubscriptionFeatureUseCase.build().onEach { subscriptionFeature ->
            if (subscriptionFeature != null) {
                canConvert = subscriptionFeature.isConvertsActive
                isFullAccess = subscriptionFeature.isSubscriptionActive
            }
            loadVideos(false, 0)
        }.launchIn(presenterScope)

        // A media store change drops the selection and reloads from fresh data.
        observeMediaDataUseCase.observe(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).onEach {
            clearSelection()
            loadVideos(false, 0)
        }.launchIn(presenterScope)

        // Keeps currentPosition equal to the stored count, including after convert's own write.
        getConvertsLeftUseCase.dataStore.map(ConvertsLeftReader).flowOn(Dispatchers.IO).onEach {
            currentPosition = it
        }.launchIn(presenterScope)

        // The items are rebuilt as linear or grid entries for the new layout.
        subscribeLayoutTypeUseCase.getLayoutType().onEach {
            layoutType = it
            loadVideos(false, 0)
        }.launchIn(presenterScope)
    }
}
