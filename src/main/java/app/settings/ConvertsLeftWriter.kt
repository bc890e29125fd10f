package app.settings

import androidx.datastore.preferences.core.MutablePreferences as a_2

class ConvertsLeftWriter(
    private val convertsLeft: Int
): (a_2) -> Unit {

    override fun invoke(preferences: a_2) {
        // Overwrites the stored count as given. Zero or negative values are not clamped.
        preferences[ConvertsLeftKeys.CONVERTS_LEFT_KEY] = convertsLeft
    }
}
