package settings

import androidx.datastore.core.DataStore as h_2
import androidx.datastore.preferences.core.Preferences as d_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Holds the h_2<d_2> store given at construction and keeps no other state.
 */
class SettingsStore(
    private val dataStore: h_2<d_2>
) {
    // The enabled features, joined into one line (empty when none is stored)
    operator fun invoke(): Flow<String> = dataStore.data.map(SetJoiner.instance)
}
