/*
 * Lists scanned documents, sorts them by the user's sort setting and renders them as linear or
 * grid items, with a selection mode for sharing and deleting. loadDocuments reruns the scan on
 * every sort-type change and passes each result to updateRecycler. updateRecycler subscribes to
 * the sort type itself, re-sorts fileItems and maps them to view items for the current layoutType.
 * fileItems, selectedItems, isSelectionMode and layoutType are shared state, changed by these
 * coroutines and by the toolbar actions. updateSelectionState derives the selection toolbar from
 * that state. Layout changes observed from onFirstViewAttach also re-render through
 * updateRecycler.
 */
package com.example.savefromNew.files.document

import android.content.Context
import app.analytics.AnalyticsManager
import app.documents.BuildDocumentsFlow
import app.documents.DocumentScanner
import app.filebrowser.DateAscComparator
import app.filebrowser.DateDescComparator
import app.filebrowser.NameAscComparator
import app.filebrowser.NameDescComparator
import app.filebrowser.SizeAscComparator
import app.filebrowser.SizeDescComparator
import app.sort.SortOrder
import app.files.DocumentGridItem
import app.files.DocumentLinearItem
import app.sorting.SortingPreferences
import layout.pref.LayoutType
import layout.pref.LayoutTypeReader
import documentview.DocumentView
import com.example.savefromNew.R
import com.example.savefromNew.files.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.MvpPresenter
import moxy.presenterScope

@InjectViewState
class DocumentPresenter(
    val context: Context,
    private val subscribeLayoutTypeUseCase: LayoutTypeReader,
    private val getDocumentsUseCase: DocumentScanner,
    private val getSortTypeUseCase: SortingPreferences,
    val analyticsManager: AnalyticsManager
) : MvpPresenter<DocumentView>() {

    /**
     * Stays at its default until the first value arrives from the layout flow in
     * onFirstViewAttach.
     */
    var layoutType = LayoutType.LINEAR
    /**
     * This list is replaced on every scan and every re-sort, and selectItem indexes it by adapter
     * position, so its order must match what the view shows.
     */
    var fileItems: List<FileItem> = arrayListOf()
    val selectedItems = arrayListOf<FileItem>()
    /**
     * Read when building items, to choose between green checkable rows and grey plain ones;
     * exitSelectionMode is the only method here that changes it.
     */
    var isSelectionMode = false
    // Only the latest scan and the latest rendering keep listening for sort changes.
    private var loadJob: Job? = null
    private var recyclerJob: Job? = null

    fun loadDocuments(isSelectedAll: Boolean, position: Int) {
        // Cancelling the previous load also stops its sort subscription, so repeated calls never
        // leave two scans writing fileItems.
        loadJob?.cancel()
        loadJob = presenterScope.launch {
            getDocumentsUseCase
                .sortTypeUseCase
                .observeSortingType()
                .transformLatest {
                    // transformLatest cancels an unfinished document build when a newer sort type
                    // arrives, so only the newest scan reaches collect.
                    emitAll(BuildDocumentsFlow(it, getDocumentsUseCase)())
                }
                .flowOn(Dispatchers.IO)
                .collect {
                    // collect runs in presenterScope rather than on IO, so fileItems and the view
                    // are touched from the presenter's context; toMutableList copies the emitted
                    // list.
                    fileItems = it.toMutableList()
                    viewState.setLoading(false)
                    viewState.showEmptyState(fileItems.isEmpty())
                    // Every scan result restarts the recycler subscription, reusing the position
                    // and select-all flag given to loadDocuments.
                    updateRecycler(position, isSelectedAll)
                }
        }
    }

    /**
     * The four cases cover every combination of empty or non-empty selection and selection mode;
     * for example, 3 of 5 items selected gives condition true with isSelectAll false and count 3,
     * while 5 of 5 gives isSelectAll true.
     */
    fun updateSelectionState() {

        when {
            selectedItems.isNotEmpty() && selectedItems.size != fileItems.size -> {
                viewState.setSelectionState(
                    condition = true,
                    isSelectAll = false,
                    isSelectionMode,
                    selectedItems.size
                )
            }

            selectedItems.isNotEmpty() && selectedItems.size == fileItems.size -> {
                viewState.setSelectionState(
                    condition = true,
                    isSelectAll = true,
                    isSelectionMode,
                    selectedItems.size
                )
            }

            selectedItems.isEmpty() && isSelectionMode -> {
                viewState.setSelectionState(
                    condition = false,
                    isSelectAll = false,
                    isSelectionMode,
                    selectedItems.size
                )

            }

            selectedItems.isEmpty() && !isSelectionMode -> {
                viewState.setSelectionState(
                    condition = false,
                    isSelectAll = false,
                    isSelectionMode = false,
                    currentSelectedListSize = selectedItems.size
                )
            }
        }
    }

    fun updateRecycler(position: Int, isSelectAll: Boolean) {
        // Only one collector may re-sort and render at a time, so the previous one is cancelled
        // before the new one starts.
        recyclerJob?.cancel()
        recyclerJob = presenterScope.launch {
            getSortTypeUseCase

                .observeSortingType()
                .onStart {
                    // The selection is emptied before the first sort value is handled; with
                    // select-all it is refilled after rendering further below.
                    selectedItems.clear()
                }
                .collect {
                    // Each sort value re-sorts the current fileItems with its comparator, for
                    // example SIZE_DESC orders the largest file first; sortedWith is stable, so
                    // equal keys keep their previous order.
                    fileItems = when (it) {
                        SortOrder.NAME -> fileItems.sortedWith(NameAscComparator())
                        SortOrder.DATE -> fileItems.sortedWith(DateAscComparator())
                        SortOrder.SIZE -> fileItems.sortedWith(SizeAscComparator())
                        SortOrder.NAME_DESC -> fileItems.sortedWith(NameDescComparator())
                        SortOrder.DATE_DESC -> fileItems.sortedWith(DateDescComparator())
                        SortOrder.SIZE_DESC -> fileItems.sortedWith(SizeDescComparator())
                    }.toMutableList()

                    // Any layout other than LINEAR is rendered as a grid.
                    if (layoutType == LayoutType.LINEAR) {

                        val linearFileItems: List<DocumentLinearItem> =
                            buildList(fileItems.size) {
                                // In selection mode every row is green and is checked only when
                                // isSelectAll is set; outside it every row is grey and unchecked.
                                if (isSelectionMode) {
                                    fileItems.forEach {
                                        add(
                                            DocumentLinearItem(
                                                it.name,
                                                it.path,
                                                it.extension,
                                                it.date,
                                                it.size,
                                                it.duration,
                                                R.color.downloads_item_green,
                                                isChecked = isSelectAll,
                                                isSelectMode = true
                                            )
                                        )
                                    }
                                } else {
                                    fileItems.forEach {
                                        add(
                                            DocumentLinearItem(
                                                it.name,
                                                it.path,
                                                it.extension,
                                                it.date,
                                                it.size,
                                                it.duration,
                                                R.color.downloads_item_grey,
                                                isChecked = false,
                                                isSelectMode = false
                                            )
                                        )
                                    }
                                }
                            }
                        viewState.showLinearLayout()
                        viewState.showItems(linearFileItems, position)
                    } else {
                        val gridFileItems: List<DocumentGridItem> = buildList(fileItems.size) {
                            if (isSelectionMode) {
                                fileItems.forEach {
                                    add(
                                        DocumentGridItem(
                                            it.name,
                                            it.path,
                                            it.extension,
                                            it.date,
                                            it.size,
                                            it.duration,
                                            R.color.downloads_item_green,
                                            isChecked = isSelectAll,
                                            isSelectMode = true
                                        )
                                    )
                                }
                            } else {
                                fileItems.forEach {
                                    add(
                                        DocumentGridItem(
                                            it.name,
                                            it.path,
                                            it.extension,
                                            it.date,
                                            it.size,
                                            it.duration,
                                            R.color.downloads_item_grey,
                                            isChecked = false,
                                            isSelectMode = false
                                        )
                                    )
                                }
                            }
                        }
                        viewState.showGridLayout()
                        viewState.showItems(gridFileItems, position)
                    }
                    // This runs inside collect, so every sort change while select-all is active
                    // again copies all items into selectedItems and refreshes the toolbar.
                    if (isSelectAll) {
                        selectedItems.clear()
                        selectedItems.addAll(fileItems)
                        updateSelectionState()
                    }
                }
        }
    }

    fun selectItem(position: Int) {
        // Negative positions are ignored, and any other value must be a valid index into
        // fileItems.
        if (position >= 0) {
            selectedItems.add(fileItems[position])
            val fileItem = fileItems[position]
            when (layoutType) {
                LayoutType.LINEAR -> {
                    // Only the tapped item is rebuilt as green and checked and pushed through
                    // updateItem, so the rest of the list is not re-rendered.
                    val linearFileItem = DocumentLinearItem(
                        fileItem.name,
                        fileItem.path,
                        fileItem.extension,
                        fileItem.date,
                        fileItem.size,
                        fileItem.duration,
                        R.color.downloads_item_green,
                        isChecked = true,
                        isSelectMode = true
                    )
                    viewState.updateItem(linearFileItem, position, ignoreIsSelectionMode = true)
                    updateSelectionState()
                }

                LayoutType.GRID -> {
                    val gridFileItem = DocumentGridItem(
                        fileItem.name,
                        fileItem.path,
                        fileItem.extension,
                        fileItem.date,
                        fileItem.size,
                        fileItem.duration,
                        R.color.downloads_item_green,
                        isChecked = true,
                        isSelectMode = true
                    )
                    viewState.updateItem(gridFileItem, position, ignoreIsSelectionMode = true)
                    updateSelectionState()
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        presenterScope.launch {
            // Every layout change re-renders from position 0 without select-all, which also
            // empties selectedItems through updateRecycler's onStart.
            subscribeLayoutTypeUseCase.getLayoutType().collect {
                layoutType = it
                updateRecycler(0, false)
            }
        }
    }


    fun exitSelectionMode() {
        // Outside selection mode this does nothing; inside it, the toolbar is reset before the
        // list is re-rendered as grey, unchecked rows.
        if (isSelectionMode) {
            isSelectionMode = false
            selectedItems.clear()
            updateSelectionState()
            updateRecycler(0, false)
        }
    }

    // Toolbar actions (bodies as FilesMenuClickListener and FilesMenuListener hold them).
    fun selectAll() {
        selectedItems.clear()
        // The recycler coroutine refills selectedItems with every item and calls
        // updateSelectionState itself once it has rendered.
        updateRecycler(0, true)
        updateSelectionState()
    }

    fun unselectAll() {
        selectedItems.clear()
        // Re-rendering with isSelectAll false draws every row unchecked.
        updateRecycler(0, false)
        updateSelectionState()
    }

    fun shareSelectedFiles() {
        // Only paths are passed, in the order the items were selected.
        viewState.showSharedFilesDialog(selectedItems.map { it.path })
    }

    fun deleteSelectedFiles() {
        // For 3 selected items the title is "3" followed by a space and the files_folder_count
        // string.
        val title = selectedItems.size.toString() + " " + context.getString(R.string.files_folder_count)
        viewState.showDeleteDialog(title, selectedItems.map { it.path })
    }
}
