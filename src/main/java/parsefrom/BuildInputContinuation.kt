/*
 * Wraps the signature fetch for a key in a cold one-value flow.
 */
package parsefrom

import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import kotlinx.coroutines.flow.flow

internal fun GetInfoFromYoutubeUseCase.buildInput(input: String) = flow {
        emit(getSignature(input))
    }
