package parsefrom

import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.browser.browser.uscases.ParseFromSavefromUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

// Only an explicit false stops parsing; a missing flag counts as success.
internal fun ParseFromSavefromUseCase.buildFlow(response: ParseFromSavefromUseCase.Response, url: String): Flow<BrowserPresenter.LoadResult> =
    if (response.isSuccess != false) parseFlow(url) else flowOf(BrowserPresenter.LoadResult.Failure(response.responseType ?: ""))
