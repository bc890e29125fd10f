/*
 * Decodes the given JSON with the use case's decoder inside a cold flow, so parsing waits for a
 * collector; each collection emits exactly one string.
 */
package app.updateurl

import com.example.savefromNew.main.usecases.GetUpdateUrlAndSaveConfigsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString

/**
 * Emits the update URL when the remote version code is above 1410, otherwise an empty string.
 */
class ParseUpdateDataFlow(
    private val useCase: GetUpdateUrlAndSaveConfigsUseCase,
    private val jsonData: String,
) {

    fun parse(): Flow<String> = flow {
        val result = try {
            val updateData = useCase.json
                .decodeFromString<GetUpdateUrlAndSaveConfigsUseCase.UpdateData>(jsonData)

            // Strict comparison: 1410 gives "", 1411 gives the URL; any decoding exception also
            // ends in "".
            if (updateData.versionCode > 1410L) {
                updateData.updateUrl
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
        emit(result)
    }

}
