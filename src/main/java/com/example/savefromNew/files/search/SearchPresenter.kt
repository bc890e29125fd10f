/*
 * Runs a file search screen. Each query of three or more characters starts a flow that reruns
 * findFiles on the IO dispatcher whenever the sort order changes, and hands each result to
 * SearchResultCollector. showFiles turns FileItems into linear or grid view objects depending on
 * layoutType. The subscriptions started in onFirstViewAttach keep the sort icon, the layout and
 * its toggle icon, and the empty view in step with preferences and image media changes. Results
 * from other fragments go to SearchResultHandler, and the layout toggle writes the preference so
 * that the layout subscription redraws from the cached files.
 */
package com.example.savefromNew.files.search

import app.analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import com.example.savefromNew.R
import com.example.savefromNew.files.FileItem
import app.filebrowser.FileListHolder
import app.filebrowser.FileUtils
import app.view.helpers.getDrawableCompat
import app.view.helpers.isVideoOrImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import layout.pref.LayoutPreferences
import layout.pref.LayoutType
import layout.pref.LayoutTypeReader
import app.files.mediaobserver.ObserveMediaDataUseCase
import moxy.MvpPresenter
import moxy.presenterScope
import search.FileSearcher
import search.list.SearchGridViewObject
import search.list.SearchLinearViewObject
import app.files.search.SearchView
import app.files.search.SearchResultHandler
import app.files.search.SearchResultCollector
import app.sort.SortOrder
import app.sorting.SortingPreferences

class SearchPresenter(
    val context: Context,
    val getSortTypeUseCase: SortingPreferences,
    private val repository: FileListHolder,
    private val analyticsManager: AnalyticsManager,
    private val searchFilesUseCase: FileSearcher,
    private val observeMediaDataUseCase: ObserveMediaDataUseCase,
    private val subscribeLayoutTypeUseCase: LayoutTypeReader,
    private val setLayoutTypeUseCase: LayoutPreferences,
    bundle: Bundle
) : MvpPresenter<SearchView>() {

    /**
     * Defaults to an empty string when the bundle lacks the key; it is handed to the view in
     * onFirstViewAttach.
     */
    val requestKey = bundle.getString("argument_request_key", "")

    /**
     * Starts empty, so the first layout emission draws an empty list until a search has produced
     * results.
     */
    var files: MutableList<FileItem> = ArrayList()
    /**
     * LINEAR until the layout preference flow first emits; it also decides which way the
     * display-type toggle switches.
     */
    private var layoutType = LayoutType.LINEAR
    /**
     * Kept so that a newer query can cancel the collection started by the older one.
     */
    private var searchJob: Job? = null

    fun updateSortIcon(sortType: SortOrder) {
        // Because the when is used as an expression, it must cover every SortOrder case; the !!
        // below throws if the drawable cannot be loaded.
        val iconRes = when (sortType) {
            SortOrder.NAME -> R.drawable.ic_sort_name_asc
            SortOrder.DATE -> R.drawable.ic_sort_date_asc
            SortOrder.SIZE -> R.drawable.ic_sort_size_asc
            SortOrder.NAME_DESC -> R.drawable.ic_sort_name_desc
            SortOrder.DATE_DESC -> R.drawable.ic_sort_date_desc
            SortOrder.SIZE_DESC -> R.drawable.ic_sort_size_desc
        }
        viewState.showPlaceholder(context.getDrawableCompat(iconRes)!!)
    }

    fun refreshAndScrollTo(file: FileItem, newFiles: List<FileItem>) {
        repository.replaceFiles(newFiles)
        // indexOfFirst matches by path and gives -1 when the file is not in newFiles; that index
        // goes to the view together with the file's name.
        val position = newFiles.indexOfFirst { it.path == file.path }
        viewState.showError(position, file.name)
    }

    fun search(text: String) {
        // Cancelled first so that results of an earlier query can never arrive after this call,
        // even when the new text is too short to search.
        searchJob?.cancel()
        // Searching starts from three characters
        if (text.isNotEmpty() && text.length >= 3) {
            searchJob = searchFilesUseCase.getSortTypeUseCase.observeSortingType()
                .flatMapLatest { sortType ->
                    flow {
                        emit(searchFilesUseCase.findFiles(text, sortType))
                    }
                }
                .flowOn(Dispatchers.IO)
                .onEach { loadedFiles ->
                    // Cached in files so a layout switch can redraw without searching again;
                    // the collector also sets the empty state and ends the loading.
                    SearchResultCollector(this)(loadedFiles)
                }
                .launchIn(presenterScope)
            // Logged once per started search, not for each rerun caused by a sort change.
            analyticsManager.logEvent("files_search")
        } else {
            // Shorter or empty text clears the list and shows the empty state with no search
            // running.
            showFiles(emptyList())
            viewState.setLoading(false)
            viewState.setEmptyState(true)
        }
    }

    fun showFiles(files: List<FileItem>) {
        if(layoutType == LayoutType.LINEAR) {
            // Both branches build the same fields for each item; only the view object type and the
            // view method differ. countFiles runs for every item on each redraw, including layout
            // switches.
            viewState.showFiles(files.map { fileItem ->
                val count = FileUtils.countFiles(fileItem.path)
                SearchLinearViewObject(
                    name = fileItem.name,
                    modifiedDate = fileItem.date,
                    path = fileItem.path,
                    extension = fileItem.extension,
                    size = fileItem.size,
                    filesCount = count,
                    description = FileUtils.describeFileItem(context, fileItem),
                    placeholder = FileUtils.iconForExtension(fileItem.extension),
                    isVideoOrImage = fileItem.extension.isVideoOrImage()
                )
            })
        } else {
            viewState.showSortItems(files.map { fileItem ->
                val count = FileUtils.countFiles(fileItem.path)
                SearchGridViewObject(
                    name = fileItem.name,
                    modifiedDate = fileItem.date,
                    path = fileItem.path,
                    extension = fileItem.extension,
                    size = fileItem.size,
                    filesCount = count,
                    description = FileUtils.describeFileItem(context, fileItem),
                    placeholder = FileUtils.iconForExtension(fileItem.extension),
                    isVideoOrImage = fileItem.extension.isVideoOrImage()
                )
            })
        }
    }

    override fun onFirstViewAttach() {
        getSortTypeUseCase.observeSortingType()
            .onEach { updateSortIcon(it) }
            .launchIn(presenterScope)

        subscribeLayoutTypeUseCase.getLayoutType()
            .onEach { type ->
                layoutType = type
                showFiles(files)

                // The toggle icon shows the layout the button would switch to, for example the
                // grid icon while the list is linear.
                val layoutTypeDrawable = if(type == LayoutType.LINEAR) R.drawable.ic_files_display_type_grid else R.drawable.ic_files_display_type_list
                viewState.showBackground(context.getDrawableCompat(layoutTypeDrawable)!!)
            }
            .launchIn(presenterScope)

        // Any emission for external images, whatever its content, makes the view show its empty
        // view.
        observeMediaDataUseCase.observe(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .onEach { viewState.showEmptyView() }
            .launchIn(presenterScope)

        // The request key reaches the view before initSearch is called.
        viewState.setRequestKey(requestKey)
        viewState.initSearch()
    }

    /**
     * Forwards unchanged to SearchResultHandler, which gets this presenter to act on.
     */
    fun onFragmentResult(requestKey: String, result: Bundle) = SearchResultHandler(this)(requestKey, result)

    fun onMenuItemClick(itemId: Int) {
        when (itemId) {
            // The sort item only shows a hint here; order changes reach the search through
            // observeSortingType.
            R.id.action_sort -> viewState.showSearchHint()
            // The layout subscription above redraws the results and swaps the icon.
            R.id.action_display_type -> setLayoutTypeUseCase.setLayoutType(
                if (layoutType == LayoutType.LINEAR) LayoutType.GRID else LayoutType.LINEAR
            ).launchIn(presenterScope)
        }
    }

}
