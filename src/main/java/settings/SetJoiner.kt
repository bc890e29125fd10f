package settings

import app.features.GetAndSaveFeaturesUseCase
import androidx.datastore.preferences.core.Preferences as d_2

class SetJoiner :
    (d_2) -> String {


    /**
     * Returns an empty string when FEATURES_KEY has no stored value, else the w0 result as text.
     */
    override fun invoke(prefs: d_2): String {
        val key = GetAndSaveFeaturesUseCase.FEATURES_KEY
        return prefs[key]?.let { it.joinToString().toString() } ?: ""
    }

    companion object {
        val instance = SetJoiner()

    }
}
