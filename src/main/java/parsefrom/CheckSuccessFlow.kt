package parsefrom

import com.example.savefromNew.browser.browser.uscases.ParseFromSavefromUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString

/**
 * The url argument holds the response text. Emits exactly one Response, and decoding errors never
 * escape this flow.
 */
internal fun ParseFromSavefromUseCase.checkIsSuccessFlow(url: String): Flow<ParseFromSavefromUseCase.Response> = flow {
    emit(try {
        json.decodeFromString<ParseFromSavefromUseCase.Response>(url)
    } catch (e: Exception) {
        // Text that is not a status response is treated as parseable content.
        ParseFromSavefromUseCase.Response(true, null, null)
    })
}
