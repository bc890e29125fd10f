/*
 * Routes fragment results by request key. It can show a file, remove deleted paths from the
 * presenter's cached files and refresh the view, or start re-sorting whenever the sort type
 * changes.
 */
package app.files.search

import android.os.Bundle
import app.filebrowser.FileUtils.sortFileItems
import com.example.savefromNew.files.search.SearchPresenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.presenterScope

class SearchResultHandler(private val presenter: SearchPresenter) {

    operator fun invoke(requestKey: String, result: Bundle) {
        when (requestKey) {
            "request_key_search_show_file" -> presenter.viewState.showFile(
                result.getString("result_key_show_file") ?: String()
            )

            "request_key_search_file_deleted" -> {
                val deleteFiles = result.getStringArrayList("deleted_files") ?: arrayListOf()
                val files = presenter.files
                // A path is removed only on an exact match, and a missing deleted_files list means
                // nothing is removed.
                files.removeAll(files.filter { deleteFiles.contains(it.path) })
                if (files.isEmpty()) {
                    presenter.viewState.showEmptyView()
                } else {
                    presenter.showFiles(presenter.files)
                }
                // This runs after both branches and sends the presenter's request key to the view
                // again.
                presenter.viewState.setRequestKey(presenter.requestKey)
            }

            "request_key_search_sort" -> {
                // Each sort request launches another collector in presenterScope, which reorders
                // and redisplays the files for every emitted sort order.
                presenter.getSortTypeUseCase.observeSortingType().onEach { sortOrder ->
                        presenter.updateSortIcon(sortOrder)
                        presenter.files =
                            sortFileItems(presenter.files, sortOrder).toMutableList()
                        presenter.showFiles(presenter.files)
                    }
                    .launchIn(presenter.presenterScope)
            }
        }
    }
}
