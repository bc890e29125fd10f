/*
 * When applied to editable preferences, writes the count given at construction under the
 * converts-left key.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

class ConvertsLeftWriter(
    private val convertsLeft: Int
): (MutablePreferences) -> Unit {

    override fun invoke(preferences: MutablePreferences) {
        preferences[ConvertsLeftKeys.CONVERTS_LEFT_KEY] = convertsLeft
    }
}
