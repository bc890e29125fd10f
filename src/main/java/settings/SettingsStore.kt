package settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Holds the DataStore<Preferences> store given at construction and keeps no other state.
 */
class SettingsStore(
    private val dataStore: DataStore<Preferences>
) {
    // The enabled features, joined into one line (empty when none is stored)
    operator fun invoke(): Flow<String> = dataStore.data.map(SetJoiner.instance)
}
