package app.browser

import com.example.savefromNew.browser.browser.BrowserPresenter

class ShowDownloadHtmlCoroutine(private val presenter: BrowserPresenter) {
    operator fun invoke(it: String) {
        presenter.viewState.showDownloadDialog()
        presenter.localServer.pageHtml = it
        presenter.localServer.unknownRequestCallback = {
            presenter.viewState.showEmptyState()
        }
    }
}
