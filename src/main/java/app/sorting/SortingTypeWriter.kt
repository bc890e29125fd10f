/*
 * Stores the sort order's enum name under the sorting key, which is the form SortingPreferences
 * reads back with valueOf.
 */
package app.sorting

import app.sort.SortOrder
import androidx.datastore.preferences.core.MutablePreferences

class SortingTypeWriter(
    private val sortingType: SortOrder
) : (MutablePreferences) -> Unit {

    override fun invoke(preferences: MutablePreferences) {
        preferences[SortingPreferenceKeys.sortingKey] = sortingType.name
    }
}
