/*
 * Reads the converts-left count from preferences, giving 5 when none is stored.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences

object ConvertsLeftReader: (Preferences) -> Int {
    override fun invoke(preferences: Preferences): Int {
        return preferences[ConvertsLeftKeys.CONVERTS_LEFT_KEY] ?: 5
    }
}
