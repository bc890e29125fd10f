package app.browser

import com.example.savefromNew.browser.quality.QualityPresenter
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * One-execution commands are not replayed when the view reattaches.
 */
@OneExecution
interface BrowserView : MvpView {

    fun showEmptyState()

    fun showUrl(url: String)

    fun showError(message: String)

    /**
     * Only the latest value is kept and replayed to a reattached view.
     */
    @AddToEndSingle
    fun setProgressVisible(visible: Boolean)

    fun setRefreshing(isRefreshing: Boolean)

    fun showQualities(qualities: List<QualityPresenter.Content>)

    @AddToEndSingle
    fun setNavigationEnabled(enabled: Boolean)

    fun showDownloadDialog()

    fun clearWebView()

    @AddToEndSingle
    fun setSaveButtonVisible(visible: Boolean)

    fun close()

    // Hands the page the API answered to the local page server and loads the script page
    fun loadSavefromPage(page: String)
}
