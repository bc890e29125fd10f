/*
 * Parses the JSON text passed as url into content and emits a single Success result: an array
 * yields several content items, an object yields one, and any other JSON value yields an empty
 * list.
 */
package parsefrom

import com.example.savefromNew.browser.browser.BrowserPresenter
import com.example.savefromNew.browser.browser.uscases.ParseFromSavefromUseCase
import com.example.savefromNew.browser.quality.QualityPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

internal fun ParseFromSavefromUseCase.parseFlow(url: String): Flow<BrowserPresenter.LoadResult> = flow {
    val jsonElement = json.parseToJsonElement(url)
    val content = when {
        // Array items whose parsed content has no variants are dropped, while a single object is
        // kept even when its variants are empty.
        jsonElement is JsonArray -> {
            json.decodeFromString<List<ParseFromSavefromUseCase.Urls>>(url)
                .map { parseContent(it) }
                .filter { it.variants.isNotEmpty() }
        }
        jsonElement is JsonObject -> {
            listOf(json.decodeFromString<ParseFromSavefromUseCase.Urls>(url).let { parseContent(it) })
        }
        else -> emptyList<QualityPresenter.Content>()
    }
    emit(BrowserPresenter.LoadResult.Success(content, true))
}
