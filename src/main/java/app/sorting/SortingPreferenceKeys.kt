/*
 * Owns the string key for the sort choice and writes it. setSortingType returns a cold flow that,
 * on each collection, stores the order's name and then emits Unit once the edit is done.
 */
package app.sorting

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.sort.SortOrder
import kotlinx.coroutines.flow.flow
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class SortingPreferenceKeys(
    val dataStore: DataStore<Preferences>
) {

    companion object {

        val sortingKey = stringPreferencesKey("key_sorting_type")
    }

    /** Stores the sort choice (its name) through SortingTypeWriter. */
    fun setSortingType(sortType: SortOrder) = flow {
        dataStore.edit { SortingTypeWriter(sortType)(it) }
        emit(Unit)
    }
}
