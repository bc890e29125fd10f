/*
 * Acts as a flow catch handler. Each call copies the throwable into a fresh handler, which prints
 * the stack trace and, if the error has a message, shows it through the presenter's view.
 */
package app.browser

import com.example.savefromNew.browser.browser.BrowserPresenter
import kotlinx.coroutines.flow.FlowCollector

class DownloadHtmlErrorHandler(val presenter: BrowserPresenter) : suspend (FlowCollector<*>, Throwable) -> Unit {

    lateinit var error: Throwable

    override suspend fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        val handler = DownloadHtmlErrorHandler(presenter)
        handler.error = throwable
        handler.invokeSuspend()
    }

    fun invokeSuspend() { // error handler
        (error as java.lang.Throwable).printStackTrace()
        error.message?.let(presenter.viewState::showError)
    }
}
