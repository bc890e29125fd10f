/*
 * Turns the stored layout code back into a LayoutType as a Flow, with LINEAR as the fallback.
 */
package layout.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class LayoutTypeReader(
    private val dataStore: DataStore<Preferences>
    ) {

    fun getLayoutType(): Flow<LayoutType> {
        return dataStore.map {
            // A missing key reads as 0; 0, or any code with no matching entry, such as 7, gives
            // LINEAR.
            val code = it[LayoutPreferences.LAYOUT_TYPE_KEY] ?: 0
            LayoutType.values().firstOrNull { it.code == code } ?: LayoutType.LINEAR
        }.flowOn(Dispatchers.IO)
    }
}
