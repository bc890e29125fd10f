/*
 * Drives a file browser screen: it loads folder listings through getFilesUseCase, maps each
 * FileItem to a linear or grid view object according to the current layoutType, and pushes them to
 * the view. pathStack holds the breadcrumbs; the root entry has an empty title and every deeper
 * entry's title is a full folder path, which navigateBack and openPath feed back into getFiles.
 * Selection is kept in selectionMode and selectedPositions, which hold indices into files.
 * onFirstViewAttach seeds the root breadcrumb and subscribes to layout and media changes, so
 * navigation relies on it having run first.
 */
package com.example.savefromNew.files.allfiles

import app.files.adapter.AllFilesLinearViewObject
import app.files.adapter.AllFilesGridViewObject
import app.analytics.AnalyticsManager
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import app.breadcrumbs.BreadCrumbsItem
import app.files.browser.AllFilesView
import app.files.browser.updateSelectedCoroutine
import app.files.browser.updateSelectedDoneCoroutine
import com.example.savefromNew.R
import com.example.savefromNew.files.FileItem
import app.filebrowser.FileListHolder
import app.filebrowser.FileUtils
import app.files.all.GetFilesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import layout.pref.LayoutType
import layout.pref.LayoutTypeReader
import app.files.mediaobserver.ObserveMediaDataUseCase
import moxy.MvpPresenter
import moxy.presenterScope
import java.io.File
import app.tooltip.NeedShowTooltipUseCase
import app.view.helpers.ViewHelpers

class AllFilesPresenter(
    val context: Context,
    private val getFilesUseCase: GetFilesUseCase,
    private val observeMediaDataUseCase: ObserveMediaDataUseCase,
    private val repository: FileListHolder,
    private val subscribeLayoutTypeUseCase: LayoutTypeReader,
    val analyticsManager: AnalyticsManager,
    private val isNeedShowTooltipUseCase: NeedShowTooltipUseCase
) : MvpPresenter<AllFilesView>() {

    /**
     * Folder currently listed; getFiles turns an empty path into the storage root followed by a
     * slash.
     */
    var currentPath: String = ""
    @JvmField
    var files: MutableList<FileItem> = mutableListOf()
    val pathStack: ArrayDeque<BreadCrumbsItem> = ArrayDeque()
    var selectionMode: Boolean = false // are we in selection mode
    var layoutType: LayoutType = LayoutType.LINEAR
    /**
     * Path of the item opened through openPath. getItemColor tints its row green, and a skipTitle
     * load passes its index in the new listing to the view.
     */
    var currentFilePath: String = ""
    /**
     * Indices into files, not paths, so getFiles clears them on every load to keep them from
     * marking rows of a different listing.
     */
    @JvmField
    val selectedPositions: MutableSet<Int> = mutableSetOf()

    /**
     * Listing of the folder now shown, kept so the next getFiles can cancel it.
     */
    private var filesJob: Job? = null

    /**
     * The listing flow may emit more than once; each emission redraws the rows, replaces files and
     * disables the actions.
     */
    fun getFiles(path: String = currentPath, skipTitle: Boolean = false) {
        var loading = false
        val sdCardRoot = Environment.getExternalStorageDirectory().toString()
        selectedPositions.clear()
        currentPath = path
        // For example, a storage root of "/sdcard" and an empty path give currentPath "/sdcard/".
        if (path.isEmpty()) {
            currentPath = "$sdCardRoot/$path"
        }
        // Only the folder now shown keeps listening; an older folder's listing would otherwise come
        // back on every sort change.
        filesJob?.cancel()
        filesJob = getFilesUseCase.build(currentPath)
            .onStart { loading = true }
            .onEach {
                // indexOfFirst yields -1 when the opened file is not in this folder, and that
                // value goes to the view unchanged.
                if (skipTitle) {

                    val localIndex =
                        it.indexOfFirst { item -> item.path == currentFilePath }
                    updateLayoutByType(localIndex, it)
                    updateToolbar()
                } else {
                    updateLayoutByType(list = it)
                }

                // files is refilled only after the redraw was launched; the redraw maps the
                // emitted list it was given, not files.
                files.clear()
                files.addAll(it)
                loading = false
                viewState.setActionsEnabled(false)
            }
            .launchIn(presenterScope)

        // After 100 ms the actions are enabled only if no listing has arrived yet and files is
        // still empty; once a listing is in, onEach has already disabled them.
        presenterScope.launch {
            delay(100)
            viewState.setActionsEnabled(loading && files.isEmpty())
        }
    }


    /**
     * The whole list is stored in repository on the Default dispatcher before the view is told
     * which index to open.
     */
    fun openByType(item: FileItem, list: List<FileItem>) {
        flow<Unit> {
            repository.replaceFiles(list)
            emit(Unit)
        }
            .flowOn(Dispatchers.Default)
            .onEach {

                val index = list.indexOfFirst { it.path == item.path }

                // An empty list opens nothing; otherwise the first item's extension decides
                // between the image viewer and the status view.
                list.firstOrNull()?.let {
                    if (ViewHelpers.isImageFile(it.extension)) {
                        viewState.showOpenImage(index)
                    } else {
                        viewState.showStatus(index, item.name)
                    }
                }

            }
            .launchIn(presenterScope)
    }


    /**
     * Every row is rebuilt with isChecked false; local is handed to the view unchanged, so the
     * default -1 means no particular row.
     */
    fun updateLayoutByType(local: Int = -1, list: List<FileItem> = files) {

        flow {
            emit(
                list.map {
                    if (layoutType == LayoutType.LINEAR) {
                        toLinearItem(it, false)
                    } else {
                        toGridItem(it, false)
                    }
                }
            )
        }
            .onEach { viewState.updateItems(it, local, selectionMode) }
            .launchIn(presenterScope)
    }


    /**
     * position -1 skips the lookup, so first stays empty. The work of updateSelectedCoroutine runs
     * on the Default dispatcher, and its result is applied by updateSelectedDoneCoroutine back on
     * presenterScope.
     */
    fun loadItemDetails(
        position: Int,
        full: Boolean = false,
        runSelectionMode: Boolean = false

    ) {
        var first = ""
        if (position >= 0) {
            first = files[position].path
        }

        flow { updateSelectedCoroutine(this@AllFilesPresenter, full, runSelectionMode, first, position) }
            .flowOn(Dispatchers.Default)
            .onEach {
                // A reload that came in meanwhile (a rename's media scan) has drawn the new list; a
                // single row of the old one is not drawn over it.
                if (full || runSelectionMode || files.getOrNull(position)?.path == first)
                    updateSelectedDoneCoroutine(it, full, runSelectionMode, this, position)
            }
            .launchIn(presenterScope)
    }

    /**
     * Outside selection mode the title comes from the last breadcrumb once below the root. In
     * selection mode the count goes into the title, so three selected rows format "3" into
     * files_menu_selected.
     */
    fun updateToolbar(selectAll: Boolean = false) {
        if (!selectionMode) {
            if (pathStack.size > 1) {
                viewState.setOnActionClickListeners(
                    FileUtils.folderTitle(context, pathStack.last().title), false, false, true
                )
            } else {
                viewState.setOnActionClickListeners(
                    context.getString(R.string.navigation_files),false,false,false
                )
            }
        } else {
            val countText = selectedPositions.size.toString()
            viewState.setOnActionClickListeners(
                context.getString(R.string.files_menu_selected, countText),selectionMode,selectAll, true
            )
        }
    }

    /**
     * Does nothing outside selection mode. When full is true the rows are not redrawn here, only
     * the toolbar.
     */
    fun exitSelectionMode(
        full: Boolean
    ) {
        if (selectionMode) {
            selectionMode = false
            selectedPositions.clear()
            if (!full) {
                updateLayoutByType()
            }
            updateToolbar()
        }
    }

    /**
     * The opened file gets a green tint and other rows get grey. Grid cells of videos or images
     * use the alternate shades, so a grid image other than currentFilePath gets
     * files_item_grid_bg.
     */
    fun getItemColor(item: FileItem): Int {
        return if (currentFilePath == item.path) {
            if (layoutType == LayoutType.LINEAR) {
                R.color.downloads_item_green
            } else if (ViewHelpers.isVideoOrImage(item.extension)) {
                R.color.downloads_item_green_a
            } else {
                R.color.downloads_item_green
            }
        } else {
            if (layoutType == LayoutType.LINEAR) {
                R.color.downloads_item_grey
            } else if (ViewHelpers.isVideoOrImage(item.extension)) {
                R.color.files_item_grid_bg
            } else {
                R.color.downloads_item_grey
            }
        }
    }

    companion object {
        /**
         * True whenever value is already true; otherwise it needs both it equal to param and
         * position present in selectedPositions.
         */
        fun isItemSelected(
            param: String,
            presenter: AllFilesPresenter,
            position: Int,
            value: Boolean,
            it: String

        ): Boolean {

            val b = (it == param && presenter.selectedPositions.contains(position)) || value
            return b
        }
    }

    /**
     * Returns false only at the root breadcrumb with fromRoot set, leaving the back press to the
     * caller. With a single breadcrumb and fromRoot false, the root is reloaded instead. In
     * selection mode, back only leaves selection.
     */
    fun navigateBack(fromRoot: Boolean): Boolean {
        if (selectionMode) {
            exitSelectionMode(false)
        } else {
            if (pathStack.size > 1) {
                pathStack.removeLast()
                getFiles(pathStack.last().title)
                viewState.showItems(pathStack)
            } else if (pathStack.size == 1) {
                if (fromRoot) {
                    return false
                } else {
                    getFiles("")
                }
            }
            updateToolbar()
        }

        // The view's flag follows depth: it is true only below the root breadcrumb.
        viewState.setSelectionMode(pathStack.size > 1)
        return true
    }

    /**
     * The tapped row is selected before its details load, so the selection-mode redraw already
     * counts it.
     */
    fun enterSelectionMode(position: Int) {
        selectionMode = true
        selectedPositions.add(position)
        updateToolbar()
        loadItemDetails(position, false,true)
    }

    /**
     * FileUtils.countFiles and describeFileItem run for every item on each redraw.
     */
    fun toGridItem(it: FileItem,isItemSelected: Boolean): AllFilesGridViewObject = AllFilesGridViewObject(
        name = it.name,
        modifiedDate = it.date,
        path = it.path,
        extension = it.extension,
        size = it.size,
        filesCount = FileUtils.countFiles(it.path),
        description = FileUtils.describeFileItem(context, it),
        placeholder = FileUtils.iconForExtension(it.extension),
        isVideoOrImage = ViewHelpers.isVideoOrImage(it.extension),
        backgroundTintColor = getItemColor(it),
        isChecked = isItemSelected,
        isSelectMode = selectionMode
    )

    fun toLinearItem(it: FileItem, isItemSelected: Boolean): AllFilesLinearViewObject =
        AllFilesLinearViewObject(
            name = it.name,
            modifiedDate = it.date,
            path = it.path,
            extension = it.extension,
            size = it.size,
            filesCount = FileUtils.countFiles(it.path),
            description = FileUtils.describeFileItem(context, it),
            placeholder = FileUtils.iconForExtension(it.extension),
            isVideoOrImage = ViewHelpers.isVideoOrImage(it.extension),
            backgroundTintColor = getItemColor(it),
            isChecked = isItemSelected,
            isSelectMode = selectionMode
        )

    /**
     * An empty path just reloads the current folder without touching the breadcrumbs.
     */
    fun openPath(path: String) {

        if (path.isEmpty()) getFiles(currentPath, false) else {
            val sdCardRoot = Environment.getExternalStorageDirectory().toString()
            currentFilePath = path
            files.clear()
            pathStack.clear()
            pathStack.addLast(BreadCrumbsItem(""))
            // folder of the opened file, relative to the storage root
            // (empty for a file in the root itself)
            val tmpPath = path.substringAfter("$sdCardRoot/")
                .let { it.substringBeforeLast("/", if (File(path).isFile) "" else it) }
            // Example with root "/sdcard": a file "/sdcard/Download/a/x.mp4" gives tmpPath
            // "Download/a", so the stack becomes "", "/sdcard/Download", "/sdcard/Download/a". A
            // directory "/sdcard/Download" keeps "Download" because no slash remains. A root file
            // "/sdcard/x.mp4" gives an empty tmpPath, leaving only "" and loading the root.
            val stringNames = tmpPath.split("/")

            if (tmpPath.isNotEmpty()) pathStack.addLast(BreadCrumbsItem("$sdCardRoot/${stringNames.first()}"))

            val sdCard = stringNames
                .drop(1)

            // Each title extends the previous one, so the crumbs always form a chain of nested
            // full paths.
            sdCard.forEach {
                pathStack.addLast(BreadCrumbsItem(pathStack.last().title + "/" + it))
            }
            getFiles(pathStack.last().title, true)
            viewState.showItems(pathStack)
            viewState.setSelectionMode(pathStack.size > 1)

        }

        updateToolbar()
    }

    /**
     * Outside selection mode this is ignored. Inside it, true removes the position and false adds
     * it.
     */
    fun setSelected(it: Boolean, position: Int) {
        if (selectionMode) {
            if (it) {
                selectedPositions.remove(position)
            } else {
                selectedPositions.add(position)
            }

        }
    }

    override fun onFirstViewAttach() {
        isNeedShowTooltipUseCase.observeNeedShow(4)
            .onEach {
                if (it) {
                    viewState.showOnboarding()
                }
            }
            .launchIn(presenterScope)

        // Every layout change switches the layout manager and then redraws the current files with
        // the new row type.
        subscribeLayoutTypeUseCase.getLayoutType()
            .onEach {
                layoutType = it
                if (it == LayoutType.LINEAR) {
                    viewState.setLinearLayoutManager()
                } else {
                    viewState.setGridLayoutManager()
                }
                updateLayoutByType()
            }
            .launchIn(presenterScope)

        // Any change in the external image store reloads currentPath, which also drops the current
        // selection.
        observeMediaDataUseCase
            .observe(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .onEach {
                getFiles()
            }
            .launchIn(presenterScope)

        // The root breadcrumb has an empty title, so returning to it calls getFiles with "" and
        // lists the storage root.
        pathStack.addLast(BreadCrumbsItem(""))
    }

    /** Rebuilds one row after a rename (the row is looked up by its current path). */
    fun refreshItem(position: Int) = loadItemDetails(position)
}
