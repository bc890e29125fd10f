/*
 * Exposes the stored sort choice as a flow built by passing SortingTypeReader to the datastore map
 * helper, run on the IO dispatcher. All three observe methods return that same flow. A missing
 * value gives DATE_DESC, while an unknown stored name makes valueOf throw.
 */
package app.sorting

import app.datastore.map
import app.sort.SortOrder
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class SortingPreferences(
    val dataStore: DataStore<Preferences>
) {

    val sortingTypeFlow
        get() = dataStore.map(SortingTypeReader).flowOn(Dispatchers.IO)

    /** Callers read the flow under this name. */
    fun observeSortingType() = sortingTypeFlow
    fun observe() = sortingTypeFlow
    fun build() = sortingTypeFlow

    private companion object {

        val SortingTypeReader: (Preferences) -> SortOrder = {
            SortOrder.valueOf(it[SortingPreferenceKeys.sortingKey] ?: "DATE_DESC")
        }
    }
}
