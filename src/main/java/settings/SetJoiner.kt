/*
 * Reads the collection stored under FEATURES_KEY and joins it with comma separators; an absent key
 * yields an empty string.
 */
package settings

import app.features.GetAndSaveFeaturesUseCase
import androidx.datastore.preferences.core.Preferences

class SetJoiner :
    (Preferences) -> String {


    override fun invoke(prefs: Preferences): String {
        val key = GetAndSaveFeaturesUseCase.FEATURES_KEY
        return prefs[key]?.let { it.joinToString().toString() } ?: ""
    }

    companion object {
        val instance = SetJoiner()

    }
}
