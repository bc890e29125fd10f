/*
 * Emits a failure result holding the cause's localized message, or empty text if none.
 */
package parsefrom

import com.example.savefromNew.browser.browser.BrowserPresenter
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BrowserPresenter.LoadResult>.buildError(cause: Throwable) {
        return emit(BrowserPresenter.LoadResult.Failure(cause.localizedMessage ?: ""))
    }
