/*
 * Presents the device's images as a linear or grid list and tracks a multi-selection over them.
 * onFirstViewAttach starts two flows in presenterScope: layout-type changes switch the view and
 * re-render the current items, and MediaStore image changes trigger loadImages and then drop any
 * selection. loadImages replaces items on each sorted emission and pushes them to the view.
 * Selection state lives in selectionMode and selectedPositions, which hold indexes into items, and
 * the toolbar actions read those indexes to pick paths for the share and delete dialogs.
 */
package com.example.savefromNew.files.images

import app.analytics.AnalyticsManager
import android.content.Context
import android.provider.MediaStore
import com.example.savefromNew.R
import com.example.savefromNew.files.FileItem
import app.filebrowser.FileListHolder
import app.filebrowser.FileUtils.describeFileItem
import app.filebrowser.FileUtils.iconForExtension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import layout.pref.LayoutType
import layout.pref.LayoutTypeReader
import app.files.list.ImagesGridItem
import app.files.list.ImagesLinearItem
import app.files.mediaobserver.ObserveMediaDataUseCase
import moxy.InjectViewState
import moxy.MvpPresenter
import moxy.presenterScope
import images.usecases.GetImagesUseCase
import app.files.view.ImagesView

@InjectViewState
class ImagesPresenter(
    val context: Context,
    private val subscribeLayoutTypeUseCase: LayoutTypeReader,
    val analyticsManager: AnalyticsManager,
    private val getImagesUseCase: GetImagesUseCase,
    private val observeMediaDataUseCase: ObserveMediaDataUseCase,
    val repository: FileListHolder
) : MvpPresenter<ImagesView>() {

    /**
     * Stays LINEAR until the layout reader first emits; it decides both the item class built and
     * the background color.
     */
    private var layoutType = LayoutType.LINEAR

    /**
     * Last loaded list; selection indexes point into it and submitItems renders it by default.
     */
    var items: MutableList<FileItem> = mutableListOf()

    var selectionMode: Boolean = false
    /**
     * Holds indexes into items, not paths, so they only match the right files while items keeps
     * its order; the media observer clears selection after reloading.
     */
    var selectedPositions = mutableSetOf<Int>()

    override fun onFirstViewAttach() {
            subscribeLayoutTypeUseCase.getLayoutType()
            .onEach {
                layoutType = it
                when (it) {
                    LayoutType.LINEAR -> viewState.showList()
                    else -> viewState.showGrid()
                }

                // Re-renders the already loaded items with the new layout's item type, without
                // querying again.
                submitItems()
            }
            .launchIn(presenterScope)

        observeMediaDataUseCase.observe(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .onEach {
                loadImages()
                if (selectionMode) {
                    clearSelection()
                }
            }
            .launchIn(presenterScope)
    }

    /**
     * Keeps the running load so a repeated loadImages cancels the earlier sort subscription
     * instead of stacking collectors.
     */
    private var loadJob: Job? = null

    fun loadImages() {
        // Only the latest load keeps listening for sort changes; each emission replaces the list.
        loadJob?.cancel()
        getImagesUseCase.sortTypeUseCase()
            .flatMapLatest {
                // flatMapLatest drops an in-flight query when the sort type changes, so only
                // results for the newest sort arrive.
                GetImagesUseCase.buildImagesFlow(getImagesUseCase, it)
            }
            .flowOn(Dispatchers.IO)
            .onStart {
                // Runs when collection starts, before any result, so the spinner shows while items
                // is empty.
                items.clear()
                viewState.setLoading(true)
            }
            .onEach {
                viewState.setLoading(false)
                viewState.showEmptyState(isEmpty = it.isEmpty())
                // The new list is passed explicitly because items still holds the cleared list at
                // this point; it is stored only afterwards.
                submitItems(items = it)
                items.clear()
                items.addAll(it)
            }
            .launchIn(presenterScope).also { loadJob = it }
    }

    /**
     * Every item is built with isSelected false, so this redraws without check marks even while
     * selectionMode is true; the default -1 is passed through as jumpPosition.
     */
    fun submitItems(position: Int = -1, items: List<FileItem> = this.items) {

        val items = when (layoutType) {
            LayoutType.LINEAR -> items.map { toLinearItem(it, false) }
            else -> items.map { toGridItem(it, false) }
        }

        viewState.setItems(
            items = items,
            jumpPosition = position,
            isSelectionMode = selectionMode
        )
    }

    /**
     * Enters selection with the pressed index, then uses updateAll so every row is redrawn in
     * selection mode.
     */
    fun startSelection(position: Int) {
        selectionMode = true
        selectedPositions.add(position)
        updateTitle(false)
        updateItem(updateAll = true, index = position)
    }

    // force selects every item; updateAll only redraws every item without selecting them
    fun updateItem(index: Int, force: Boolean = false, updateAll: Boolean = false) {

        // A negative index, as selectAll passes, skips indexing items; a non-negative index must
        // be below items.size.
        val clickedPath = if (index >= 0) items[index].path else ""

        // Without force only the clicked item counts as checked: with selectedPositions {2, 5} and
        // index 5, the full redraw checks item 5 alone.
        fun isSelectedOrForced(itemPath: String) =
            (itemPath == clickedPath && selectedPositions.contains(index)) || force

        when (layoutType) {
            LayoutType.LINEAR -> {
                // Found by path, so with duplicate paths the first match is drawn, while position
                // still uses the given index.
                val item = items.find { it.path == clickedPath }
                item?.let {
                    viewState.updateItem(
                        item = toLinearItem(it, isSelectedOrForced(item.path)),
                        position = index,
                        isSelectionMode = selectionMode
                    )
                }

                // With force, each index is added through indexOf, which returns the first
                // occurrence, so a duplicate item's own index is not added.
                if (force || updateAll) {
                    viewState.setItems(
                        items = items.map {
                            if (!updateAll) {
                                selectedPositions.add(items.indexOf(it))
                            }
                            toLinearItem(it, isSelectedOrForced(it.path))
                        },
                        isSelectionMode = selectionMode
                    )
                }
            }

            else -> {
                // Mirrors the linear branch with grid items; a change to one branch needs the same
                // change here.
                val item = items.find { it.path == clickedPath }
                item?.let {
                    viewState.updateItem(
                        item = toGridItem(it, isSelectedOrForced(item.path)),
                        position = index,
                        isSelectionMode = selectionMode
                    )
                }

                if (force || updateAll) {
                    viewState.setItems(
                        items = items.map {
                            if (!updateAll) {
                                selectedPositions.add(items.indexOf(it))
                            }
                            toGridItem(it, isSelectedOrForced(it.path))
                        },
                        isSelectionMode = selectionMode
                    )
                }
            }
        }
    }

    private fun getItemBackgroundColor() = when (layoutType) {
        LayoutType.LINEAR -> R.color.downloads_item_grey
        else -> R.color.files_item_grid_bg
    }

    private fun toLinearItem(f: FileItem, isSelected: Boolean) = ImagesLinearItem(
        name = f.name,
        modifiedDate = f.date,
        path = f.path,
        extension = f.extension,
        size = f.size,
        description = describeFileItem(context, f),
        placeholder = iconForExtension(f.extension),
        backgroundTintColor = getItemBackgroundColor(),
        isChecked = isSelected,
        isSelectMode = selectionMode
    )

    private fun toGridItem(f: FileItem, isSelected: Boolean) = ImagesGridItem(
        name = f.name,
        modifiedDate = f.date,
        path = f.path,
        extension = f.extension,
        size = f.size,
        description = describeFileItem(context, f),
        placeholder = iconForExtension(f.extension),
        backgroundTintColor = getItemBackgroundColor(),
        isChecked = isSelected,
        isSelectMode = selectionMode
    )

    /**
     * Outside selection the plain title is shown and animate is ignored; inside, the title shows
     * selectedPositions.size.
     */
    fun updateTitle(animate: Boolean) {
        if (!selectionMode) {
            viewState.updateToolbar(
                title = context.getString(R.string.navigation_files),
                selectionMode = false,
                animate = false
            )
        } else {
            viewState.updateToolbar(
                title = context.getString(R.string.files_menu_selected, selectedPositions.size.toString()),
                selectionMode = selectionMode,
                animate = animate
            )
        }
    }

    /**
     * Does nothing outside selection mode, and refreshes neither the toolbar nor the items.
     */
    fun updateSelection(remove: Boolean, position: Int) {
        if (selectionMode) {
            if (remove) {
                selectedPositions.remove(position)
            } else {
                selectedPositions.add(position)
            }
        }
    }

    /**
     * Returns true only when it left selection mode, redrawing items unchecked before resetting
     * the title.
     */
    fun clearSelection(): Boolean {
        return if (selectionMode) {
            selectionMode = false
            selectedPositions.clear()
            submitItems()
            updateTitle(false)
            true
        } else {
            false
        }
    }

    // Toolbar actions (bodies as the menu listeners FileMenuClickListener, FilesMenuClickListener,
    // FilesMenuItemListener and ClickDispatcher2 case 13 hold them).
    fun shareSelected() {
        // Indexes in selectedPositions that lie past the end of items match nothing and are
        // ignored.
        viewState.showShareDialog(items.filterIndexed { i, _ -> selectedPositions.contains(i) }.map { it.path })
    }

    fun deleteSelected() {
        val paths = items.filterIndexed { i, _ -> selectedPositions.contains(i) }.map { it.path }
        // Dialog text is the path count followed by the localized count label.
        viewState.showDeleteDialog(paths.size.toString() + " " + context.getString(R.string.files_folder_count), paths)
    }

    fun selectAll() {
        updateItem(-1, force = true)
        updateTitle(true)
    }

    fun unselectAll() {
        // Selection mode is turned off first so submitItems draws rows outside selection; the
        // redraw is skipped when nothing was selected.
        selectionMode = false
        if (selectedPositions.isNotEmpty()) {
            submitItems()
            selectedPositions.clear()
        }
        updateTitle(false)
    }

    fun onButtonClick() {
        // Same as clearSelection with its result discarded.
        clearSelection()
    }
}

/** The name the images tab writes for replaceFiles. */
fun FileListHolder.storeImages(files: List<FileItem>) = replaceFiles(files)
