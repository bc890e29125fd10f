package app.prefs

import androidx.datastore.core.DataStore
import app.datastore.editFlow

/**
 * Keeps the store private and exposes no members of its own.
 */
class PrefsRepository(
    private val dataStore: DataStore<androidx.datastore.preferences.core.Preferences>
) {
    /**
     * Clears the first-launch flag; the write happens when the flow is collected.
     */
    operator fun invoke() = dataStore.editFlow(PrefsWriteAction)
}
