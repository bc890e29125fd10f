package app.sorting

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.a0_2
import app.sort.SortOrder
import kotlinx.coroutines.flow.flow
import p0.h_2
import s0.d_2

class SortingPreferenceKeys(
    val dataStore: h_2<d_2>
) {

    companion object {

        /**
         * The writer and the reader in SortingPreferences must share this key.
         */
        val sortingKey = a0_2.w("key_sorting_type")
    }

    /** Stores the sort choice (its name) through SortingTypeWriter. */
    fun setSortingType(sortType: SortOrder) = flow {
        dataStore.edit { SortingTypeWriter(sortType)(it) }
        emit(Unit)
    }
}
