package app.sorting

import app.datastore.map
import app.sort.SortOrder
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers as m0_2
import androidx.datastore.core.DataStore as h_2
import androidx.datastore.preferences.core.Preferences as d_2

class SortingPreferences(
    val dataStore: h_2<d_2>
) {

    val sortingTypeFlow
        get() = dataStore.map(SortingTypeReader).flowOn(m0_2.IO)

    /** Callers read the flow under this name. */
    fun observeSortingType() = sortingTypeFlow
    fun observe() = sortingTypeFlow
    fun build() = sortingTypeFlow

    private companion object {

        // Falls back to DATE_DESC when unset. A stored name missing from SortOrder makes valueOf
        // throw.
        val SortingTypeReader: (d_2) -> SortOrder = {
            SortOrder.valueOf(it[SortingPreferenceKeys.sortingKey] ?: "DATE_DESC")
        }
    }
}
