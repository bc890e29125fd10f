/*
 * Backs a folder picker that moves the selected paths. It lists one folder of external storage at
 * a time and reloads whenever the layout preference emits. A stack of visited folders drives Back
 * and the toolbar title. onFirstViewAttach seeds that stack with an empty entry for the storage
 * root, so goUp stops there and updateTitle shows the generic Files title for it. confirm hands
 * the history and root to confirmMove on IO and calls moveDone for each emission.
 */
package com.example.savefromNew.files.allfiles.moveto

import app.files.all.GetFilesUseCase
import android.content.Context
import android.os.Bundle
import android.os.Environment
import com.example.savefromNew.R
import com.example.savefromNew.files.FileItem
import app.filebrowser.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import layout.pref.LayoutType
import layout.pref.LayoutTypeReader
import app.moveto.ui.FileMoveToView
import app.moveto.ui.confirmMove
import app.moveto.ui.moveDone
import app.moveto.ui.showItems
import app.moveto.ui.updateLayout
import java.io.File
import moxy.MvpPresenter
import moxy.presenterScope

class FileMoveToPresenter(
    val context: Context,
    val subscribeLayoutTypeUseCase: LayoutTypeReader,
    val getFilesUseCase: GetFilesUseCase,
    bundle: Bundle
) : MvpPresenter<FileMoveToView>() {

    /**
     * A missing list becomes empty, so the title then reports 0 selected.
     */
    val paths: ArrayList<String> = bundle.getStringArrayList("arguments_paths") ?: ArrayList()
    /**
     * Built once from the count, e.g. three paths give the "selected" string filled with "3".
     */
    val selectedTitle = context.getString(R.string.files_menu_selected, paths.size.toString())
    /**
     * Stays "" until the first load, which maps it to the storage root.
     */
    var currentPath = ""
    var layoutType = LayoutType.LINEAR
    var files = mutableListOf<FileItem>()
    /**
     * The last entry is the folder on screen, and "" stands for the root.
     */
    val pathHistory = ArrayDeque<String>()

    fun loadFiles(path: String) {
        // Cleared before the new listing arrives, because the emissions below refill it
        // asynchronously.
        files.clear()
        currentPath = path
        // Concatenating with "" turns the File into its path string.
        val rootFolder = "" + Environment.getExternalStorageDirectory()
        // An empty path stands for the root of the external storage
        if (path.isEmpty()) currentPath = "$rootFolder/$path"
        getFilesUseCase.build(currentPath)
            .onEach {
                // For each emission, a separate coroutine builds the view items on IO and shows
                // them afterwards.
                flow { updateLayout(this@FileMoveToPresenter, it) }
                    .flowOn(Dispatchers.IO)
                    .onEach { items -> showItems(this@FileMoveToPresenter, -1, items) }
                    .launchIn(presenterScope)
                // Each emission is appended, so files holds everything emitted since the last
                // clear.
                files.addAll(it)
            }
            .launchIn(presenterScope)
    }

    fun updateTitle() {
        val rootFolder = "" + Environment.getExternalStorageDirectory()
        // last() throws on an empty deque, so this needs the entry added in onFirstViewAttach. The
        // root shows as Files whether it is stored as "" or as the full path.
        if (pathHistory.last().isEmpty() || pathHistory.last() == rootFolder) {
            viewState.setToolbarTitle(context.getString(R.string.navigation_files), selectedTitle)
        } else {
            viewState.setToolbarTitle(FileUtils.folderTitle(context, pathHistory.last()), selectedTitle)
        }
    }

    override fun onFirstViewAttach() {
        subscribeLayoutTypeUseCase.getLayoutType()
            .onEach {
                layoutType = it
                loadFiles(currentPath)
            }
            .launchIn(presenterScope)
        pathHistory.addLast("")
        viewState.setToolbarTitle(context.getString(R.string.navigation_files), selectedTitle)
    }

    /** "Move here" (ClickDispatcher2 case 10): moves every path into the open folder, then reports and closes. */
    fun confirm() {
        // The trailing slash is part of the root passed to confirmMove.
        val root = File(Environment.getExternalStorageDirectory().toString() + "/")
        flow { confirmMove(this@FileMoveToPresenter, pathHistory, root) }
            .flowOn(Dispatchers.IO)
            .onEach { moveDone(this@FileMoveToPresenter) }
            .launchIn(presenterScope)
    }

    /** Back (ClickDispatcher case 8): up one folder; false at the first folder, where the dialog closes. */
    fun goUp(): Boolean {
        // For example, the history ["", "/storage/emulated/0/Music"] has size 2. The Music entry
        // is dropped, the title becomes Files, and the root is loaded through the "" entry.
        if (pathHistory.size > 1) {
            pathHistory.removeLast()
            updateTitle()
            loadFiles(pathHistory.last())
            return true
        }
        return false
    }

    /** Toolbar menu (bridge DispatchingCallback case 2): close, or make a folder here. */
    fun setLayoutType(itemId: Int) {
        // Any other item id is ignored.
        when (itemId) {
            R.id.action_close -> viewState.close()
            // The folder on screen is passed so the new folder is created there.
            R.id.action_new_folder -> viewState.showFolderCreateDialog(currentPath)
        }
    }
}
