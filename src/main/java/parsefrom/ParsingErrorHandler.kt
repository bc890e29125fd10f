/*
 * Turns any throwable into one Failure result carrying the fixed "parsing_error" type.
 */
package parsefrom

import com.example.savefromNew.browser.browser.BrowserPresenter
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<BrowserPresenter.LoadResult>.handleParsingError(throwable: Throwable) =
    emit(BrowserPresenter.LoadResult.Failure("parsing_error"))
