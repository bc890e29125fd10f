/*
 * Submits the page and video URLs to the presenter's api form call with fixed extra arguments. The
 * response is emitted into the given flow collector.
 */
package app.browser

import com.example.savefromNew.browser.browser.BrowserPresenter
import kotlinx.coroutines.flow.FlowCollector

class DownloadHtmlCoroutine(private val presenter: BrowserPresenter, private val url: String, private val videoUrl: String) {
    suspend operator fun invoke(it: FlowCollector<Any?>) {
        val data1 = presenter.api.submitSaveFromForm(url, videoUrl, "", 1, "en", "exampleapp-android", "2.2.13.1")
        it.emit(data1)
    }
}
