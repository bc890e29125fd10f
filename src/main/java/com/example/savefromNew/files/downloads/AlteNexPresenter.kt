/*
 * Shows the files of the shared Downloads directory in an AlteNexView. loadFiles streams lists
 * from GetFilesUseCase, drops folders, stores them in files and draws them through refreshList.
 * Selection lives in selectionMode and selectedPositions, whose entries are indices into files, so
 * the callers here leave selection mode before reloading. Taps go through itemClick, which toggles
 * selection and redraws rows with refreshSelection, or opens the file after storeFilesAndOpen
 * hands same-kind files to FileListHolder. The companion functions take the presenter explicitly
 * and read and write its public state.
 */
package com.example.savefromNew.files.downloads

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import app.analytics.AnalyticsManager
import android.os.Bundle
import app.files.adapter.AllFilesGridViewObject
import app.files.adapter.AllFilesLinearViewObject
import app.files.all.GetFilesUseCase
import app.files.mediaobserver.ObserveMediaDataUseCase
import app.filebrowser.FileListHolder
import app.filebrowser.FileUtils
import app.view.helpers.ViewHelpers
import app.view.helpers.toContentUri
import com.example.savefromNew.R
import com.example.savefromNew.files.FileItem
import altenex.ui.AlteNexView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import layout.pref.LayoutType
import layout.pref.LayoutTypeReader
import moxy.MvpPresenter
import moxy.presenterScope

class AlteNexPresenter(
    val context: Context,
    val subscribeLayoutTypeUseCase: LayoutTypeReader,
    val analyticsManager: AnalyticsManager,
    val getFilesUseCase: GetFilesUseCase,
    val observeMediaDataUseCase: ObserveMediaDataUseCase,
    val repository: FileListHolder
) : MvpPresenter<AlteNexView>() {

    companion object {
        /**
         * Computed once, when the companion is first used; it is the only directory loadFiles
         * reads.
         */
        val downloadsPath = Environment
            .getExternalStorageDirectory()
            .toString() + "/" + Environment.DIRECTORY_DOWNLOADS

        /**
         * With isForced or needHardRefresh the whole list is rebuilt and sent with showItems;
         * otherwise only the row whose path matches files[pos] is rebuilt and sent with
         * updateItem. A non-negative pos indexes files directly, so it must be below files.size.
         */
        fun refreshSelection(
            presenter: AlteNexPresenter,
            pos: Int,
            isForced: Boolean = false,
            needHardRefresh: Boolean = false
        ) {
            val mainItemPath =
                when {
                    pos >= 0 -> presenter.files[pos].path
                    else -> ""
                }

            // When layoutType is LINEAR, rows come from toGridItem, which yields
            // AllFilesLinearViewObject; any other type uses toListItem, which yields
            // AllFilesGridViewObject.
            val isGrid = presenter.layoutType == LayoutType.LINEAR
            if (isForced || needHardRefresh) {
                val list =
                    presenter.files.map { file ->

                        if (!needHardRefresh) {
                            // A forced refresh records every index; a hard refresh keeps the set
                            // as it is, so after enterSelectionMode only pos stays selected.
                            presenter.selectedPositions.add(presenter.files.indexOf(file))
                        }

                        // Example: selectedPositions {2} and pos 2 check the row with
                        // files[2].path and leave the others unchecked; isForced checks every row.
                        val isSelected =
                            isItemSelected(
                                mainItemPath = mainItemPath,
                                presenter = presenter,
                                pos = pos,
                                isForced = isForced,
                                currentItemPath = file.path
                            )

                        if (isGrid) {
                            presenter.toGridItem(file, isSelected)
                        } else {
                            presenter.toListItem(file, isSelected)
                        }
                    }
                presenter.viewState.showItems(
                    list = list,
                    isSelection = presenter.selectionMode
                )
            } else {
                // The return inside let leaves refreshSelection itself, so nothing is sent when no
                // file has that path.
                val item = presenter.files.firstOrNull { item ->
                    item.path == mainItemPath
                }.let { file ->
                    if (file == null) return

                    val isSelected =
                        isItemSelected(
                            mainItemPath = mainItemPath,
                            presenter = presenter,
                            pos = pos,
                            isForced = isForced,
                            currentItemPath = file.path
                        )
                    if (isGrid) {
                        presenter.toGridItem(file, isSelected)
                    } else {
                        presenter.toListItem(file, isSelected)
                    }
                }
                presenter.viewState.updateItem(
                    item = item,
                    pos = pos,
                    isSelection = presenter.selectionMode
                )
            }
        }

        /**
         * Every row is drawn unchecked and pos reaches the view as priority. loadFiles passes its
         * new list because files still holds the previous one at that moment.
         */
        fun refreshList(
            presenter: AlteNexPresenter,
            pos: Int = -1,
            list: List<FileItem> = presenter.files
        ) {
            val isGrid = presenter.layoutType == LayoutType.LINEAR
            val itemList = list.map { file ->
                if (isGrid) presenter.toGridItem(file, isSelected = false)
                else presenter.toListItem(file, isSelected = false)
            }
            presenter.viewState.showItems(
                list = itemList,
                priority = pos,
                isSelection = presenter.selectionMode
            )
        }

        /**
         * Matching is by path, so any file sharing the touched row's path counts, but only while
         * pos is in selectedPositions.
         */
        fun isItemSelected(
            mainItemPath: String,
            presenter: AlteNexPresenter,
            pos: Int,
            isForced: Boolean,
            currentItemPath: String
        ): Boolean {
            val isTouchedItem = currentItemPath == mainItemPath && presenter.selectedPositions.contains(pos)
            return isTouchedItem || isForced
        }

        /**
         * Writes items to the repository on the IO dispatcher and only after that write asks the
         * view to open item. index is item's place within items, not within files, which is why
         * callers pass a list filtered to one kind. The first item's extension picks the viewer:
         * images go to the image viewer, anything else to the media player. An empty items list
         * opens nothing.
         */
        fun storeFilesAndOpen(
            presenter: AlteNexPresenter,
            item: FileItem,
            items: List<FileItem>
        ) {
            flow {
                presenter.repository.replaceFiles(items)
                emit(Unit)
            }.flowOn(Dispatchers.IO)
                .onEach {
                    val index = items.indexOfFirst { file ->
                        file.path == item.path
                    }
                    val firstItem = items.firstOrNull()
                    if (firstItem != null) {
                        when {
                            ViewHelpers.isImageFile(firstItem.extension) -> {
                                presenter.viewState.openImage(index)
                            }
                            else -> {
                                presenter.viewState.showMediaPlayer(
                                    index,
                                    item.name
                                )
                            }
                        }
                    }
                }.launchIn(presenter.presenterScope)
        }
    }

    /**
     * Set true by enterSelectionMode and onSelectAllClicked; set false only by exitSelectionMode.
     */
    var selectionMode = false
    /**
     * Updated from LayoutTypeReader; picks the row object type and, through getItemColor, the row
     * background.
     */
    var layoutType = LayoutType.LINEAR
    var files: MutableList<FileItem> = mutableListOf()
    /**
     * Filled wholesale by a forced refreshSelection and toggled one index at a time by
     * updateItemSelection.
     */
    var selectedPositions: MutableSet<Int> = mutableSetOf()

    /**
     * Returns true only when selection mode was active, after unchecking every row and restoring
     * the plain title.
     */
    fun exitSelectionMode(): Boolean {
        var clearSelection = false
        if (selectionMode) {
            selectionMode = false
            selectedPositions.clear()
            refreshList(this)
            updateTitle(selectionEnded = false)
            clearSelection = true
        }
        return clearSelection
    }

    private var loadJob: Job? = null

    fun loadFiles() {
        // Only the latest load keeps listening for sort changes; each emission replaces the list.
        loadJob?.cancel()
        // onStart empties files before the first list arrives, so itemClick ignores taps until
        // then. Each list is drawn first and copied into files afterwards.
        getFilesUseCase
            .build(downloadsPath)
            .onStart {
                files.clear()
            }
            .onEach { list ->
                val newList = list.filter { item ->
                    item.extension != "folder"
                }
                // Entries with the extension "folder" are dropped before the empty state is
                // decided.
                viewState.setEmptyVisible(newList.isEmpty())
                refreshList(this, list = newList)
                files.clear()
                files.addAll(newList)
            }.launchIn(presenterScope).also { loadJob = it }
    }

    override fun onFirstViewAttach() {
        subscribeLayoutTypeUseCase
            .getLayoutType()
            .onEach { type ->
                layoutType = type
                if (layoutType == LayoutType.LINEAR) viewState.showLinearLayout() else viewState.showGridLayout()
                refreshList(this)
            }
            .launchIn(presenterScope)

        // Waits for 100 ms without changes to external images, so a burst of changes causes one
        // exit from selection and one reload.
        observeMediaDataUseCase
            .observe(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .debounce(100)
            .onEach {
                exitSelectionMode()
                loadFiles()
            }.launchIn(presenterScope)
    }

    /**
     * Returns a color resource id: rows of videos and images get files_item_grid_bg when
     * layoutType is not LINEAR; every other row gets downloads_item_grey.
     */
    fun getItemColor(item: FileItem): Int {
        val isVideoOrImage = ViewHelpers.isVideoOrImage(item.extension)
        val isGrid = layoutType != LayoutType.LINEAR
        val shouldShowVideoOrImageBackground = isGrid && isVideoOrImage
        val id = if (shouldShowVideoOrImageBackground) R.color.files_item_grid_bg else R.color.downloads_item_grey
        return id
    }

    /**
     * Callers clear selectedPositions first, so the hard refresh redraws every row in selection
     * mode with only the row at pos checked.
     */
    fun enterSelectionMode(pos: Int) {
        selectionMode = true
        selectedPositions.add(pos)
        updateTitle(false)
        refreshSelection(this, pos, false, true)
    }

    /**
     * Takes selectionMode at call time; countFiles and describeFileItem run again for every file
     * on each full redraw.
     */
    fun toListItem(file: FileItem, isSelected: Boolean): AllFilesGridViewObject {
        val filePath = file.path
        return AllFilesGridViewObject(
            name = file.name,
            modifiedDate = file.date,
            path = filePath,
            extension = file.extension,
            size = file.size,
            filesCount = FileUtils.countFiles(filePath),
            description = FileUtils.describeFileItem(context, file),
            placeholder = FileUtils.iconForExtension(file.extension),
            isVideoOrImage = ViewHelpers.isVideoOrImage(file.extension),
            backgroundTintColor = getItemColor(file),
            isChecked = isSelected,
            isSelectMode = selectionMode
        )
    }

    fun toGridItem(file: FileItem, isSelected: Boolean): AllFilesLinearViewObject {
        val filePath = file.path
        return AllFilesLinearViewObject(
            name = file.name,
            modifiedDate = file.date,
            path = filePath,
            extension = file.extension,
            size = file.size,
            filesCount = FileUtils.countFiles(filePath),
            description = FileUtils.describeFileItem(context, file),
            placeholder = FileUtils.iconForExtension(file.extension),
            isVideoOrImage = ViewHelpers.isVideoOrImage(file.extension),
            backgroundTintColor = getItemColor(file),
            isChecked = isSelected,
            isSelectMode = selectionMode
        )
    }

    /**
     * item is the row's checked state before the tap: a checked row is removed, an unchecked one
     * added; outside selection mode nothing changes.
     */
    fun updateItemSelection(item: Boolean, pos: Int) {
        if (selectionMode) {
            if (item) {
                selectedPositions.remove(pos)
            } else {
                selectedPositions.add(pos)
            }
        }
    }

    /**
     * The last argument reaches the view unchanged; onSelectAllClicked passes true and itemClick
     * passes whether every file is selected.
     */
    fun updateTitle(selectionEnded: Boolean) {
        if (!selectionMode) {
            viewState.updateToolbar(
                context.getString(R.string.navigation_files),
                selectionMode = false,
                false
            )
        } else {
            viewState.updateToolbar(
                context.getString(R.string.files_menu_selected, "${selectedPositions.size}"),
                selectionMode,
                selectionEnded
            )
        }
    }

    // The fragment's actions (toolbar bodies as DownloadsMenuItemListener, FilesMenuItemListener and
    // FilesMenuListener hold them).
    fun refreshSelection() = refreshSelection(this, -1, needHardRefresh = true)

    /**
     * Paths come out in list order; positions outside files are skipped.
     */
    private fun selectedPaths() = files.filterIndexed { i, _ -> selectedPositions.contains(i) }.map { it.path }

    fun onSharingClicked() = viewState.showShareDialog(selectedPaths())

    fun onDeleteMenuClicked() {
        val paths = selectedPaths()
        viewState.showDeleteDialog(paths.size.toString() + " " + context.getString(R.string.files_folder_count), paths)
    }

    fun onSelectAllClicked() {
        // The forced refresh both records every index in selectedPositions and checks every row.
        refreshSelection(this, -1, isForced = true)
        selectionMode = true
        updateTitle(true)
    }

    fun onUnselectAllClicked() {
        // Selection mode stays on, so the title then shows a count of zero.
        if (selectedPositions.isNotEmpty()) {
            refreshList(this)
            selectedPositions.clear()
        }
        updateTitle(false)
    }

    /** "Download" in the empty state: to the browser. */
    fun onDownloadButtonClicked() = viewState.openBrowser()

    /** A row: a long press starts selection; in selection a tap toggles; else the menu or the file opens. */
    fun itemClick(item: Any, params: Bundle?) {
        // A missing bundle or key gives position 0; a position outside files drops the tap.
        val position = params?.getInt("item_position", 0) ?: 0
        val file = files.getOrNull(position) ?: return
        val isChecked = (item as? AllFilesGridViewObject)?.isChecked ?: (item as? AllFilesLinearViewObject)?.isChecked ?: false
        // Branch order matters: a long press restarts selection with only this row even while
        // selecting, and the menu and open actions run only outside selection mode.
        when {
            params?.getBoolean("action_long_click", false) == true -> {
                selectedPositions.clear()
                enterSelectionMode(position)
                analyticsManager.logEvent("files_select")
            }
            selectionMode -> {
                // Example: five files, selection {1, 3}, tap on checked row 3: 3 is removed, row 3
                // alone is redrawn unchecked, and all-selected is false since 1 is not 5.
                updateItemSelection(isChecked, position)
                refreshSelection(this, position)
                updateTitle(selectedPositions.size == files.size)
            }
            params?.getBoolean("action_show_menu", false) == true ->
                viewState.showRenameDialog(file.name, file.path, file.extension, position)
            else -> {
                analyticsManager.logEvent("files_file_open", mapOf("file_format" to file.extension))
                when {
                    file.extension == "pdf" -> viewState.openPdf(file.path, file.name)
                    // Images, and likewise video and audio, open from a list of their own kind, so
                    // the index found is the file's place among that kind.
                    ViewHelpers.isImageFile(file.extension) ->
                        storeFilesAndOpen(this, file, files.filter { ViewHelpers.isImageFile(it.extension) })
                    ViewHelpers.isVideoFile(file.extension) || ViewHelpers.isAudioFile(file.extension) ->
                        storeFilesAndOpen(this, file, files.filter {
                            ViewHelpers.isVideoFile(it.extension) || ViewHelpers.isAudioFile(it.extension)
                        })
                    else -> viewState.openFile(java.io.File(file.path).toContentUri(context), "*")
                }
            }
        }
    }

    /** Results from the files tab (parent) and this tab's dialogs. */
    fun onFragmentResult(requestKey: String, result: Bundle) {
        // Search start and sharing only leave selection; delete and rename also reload and notify
        // the view; a file-selection result restarts selection at the reported position; any other
        // key leaves selection and reloads.
        when (requestKey) {
            "request_key_downloads_start_search" -> exitSelectionMode()
            "request_key_downloads_select_file" -> {
                selectedPositions.clear()
                enterSelectionMode(result.getInt("result_key_file_position", 0))
            }
            "request_key_downloads_file_shared" -> {
                exitSelectionMode()
            }
            "request_key_downloads_file_deleted", "request_key_downloads_file_renamed" -> {
                exitSelectionMode()
                loadFiles()
                viewState.notifyDocumentsUpdated()
            }
            else -> {
                exitSelectionMode()
                loadFiles()
            }
        }
    }
}
