/*
 * Reads the stored signature key from preferences, throwing IllegalStateException when it has not
 * been saved.
 */
package parsefrom

import androidx.datastore.preferences.core.Preferences
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase

internal object KeyExtractor : (Preferences) -> String {
    override fun invoke(preferences: Preferences): String {
        return preferences[GetInfoFromYoutubeUseCase.signaturePreferenceKey] ?: throw IllegalStateException("Not found key")
    }
}
