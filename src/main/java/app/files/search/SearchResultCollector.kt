/*
 * Applies a finished search result to the presenter: it sets the empty state, shows the list,
 * replaces the cached files in place, then ends loading.
 */
package app.files.search

import com.example.savefromNew.files.FileItem
import com.example.savefromNew.files.search.SearchPresenter

class SearchResultCollector(private val presenter: SearchPresenter) {
    operator fun invoke(list: List<FileItem>) {
        presenter.viewState.setEmptyState(list.isEmpty())
        presenter.showFiles(list)
        presenter.files.run {
            clear()
            addAll(list)
        }
        presenter.viewState.setLoading(false)
        if (list.isNotEmpty()) presenter.viewState.showResults()
    }
}
