/*
 * Shows the download dialog page and gives the HTML to the presenter's HTTP server. showEmptyState
 * becomes the server's unknown-request callback.
 */
package app.browser

import com.example.savefromNew.browser.browser.BrowserPresenter

class ShowDownloadHtmlCoroutine(private val presenter: BrowserPresenter) {
    operator fun invoke(it: String) {
        presenter.viewState.showDownloadDialog()
        presenter.httpServer.pageHtml = it
        presenter.httpServer.unknownRequestCallback = {
            presenter.viewState.showEmptyState()
        }
    }
}
