package app.prefs

import androidx.datastore.core.DataStore as h_2
import app.datastore.editFlow

/**
 * Keeps the store private and exposes no members of its own.
 */
class PrefsRepository(
    private val dataStore: h_2<androidx.datastore.preferences.core.Preferences>
) {
    /**
     * Clears the first-launch flag; the write happens when the flow is collected.
     */
    operator fun invoke() = dataStore.editFlow(PrefsWriteAction)
}
