/*
 * Writes the chosen list/grid layout into a Preferences DataStore as an integer code, and
 * LayoutTypeReader reads it back.
 */
package layout.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.datastore.editFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class LayoutPreferences(
    private val dataStore: DataStore<Preferences>
) {
    /**
     * Returns a Flow, so nothing is written until it is collected; the write runs on the IO
     * dispatcher.
     */
    fun setLayoutType(layoutType: LayoutType): Flow<Unit>  {
        return dataStore.editFlow {
            it[LAYOUT_TYPE_KEY] = layoutType.code
        }.flowOn(Dispatchers.IO)
    }

    companion object {
        /**
         * Internal so LayoutTypeReader can read the same key.
         */
        internal val LAYOUT_TYPE_KEY = intPreferencesKey("layout_type")
    }
}
