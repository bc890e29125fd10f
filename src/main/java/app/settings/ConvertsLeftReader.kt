package app.settings

import androidx.datastore.preferences.core.Preferences as d_2

object ConvertsLeftReader: (d_2) -> Int {
    override fun invoke(preferences: d_2): Int {
        // Starts at 5 when no count has been stored yet.
        return preferences[ConvertsLeftKeys.CONVERTS_LEFT_KEY] ?: 5
    }
}
