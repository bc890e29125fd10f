package app.sorting

import app.sort.SortOrder
import androidx.datastore.preferences.core.MutablePreferences as a_2

class SortingTypeWriter(
    private val sortingType: SortOrder
) : (a_2) -> Unit {

    override fun invoke(preferences: a_2) {
        // Stores the enum name, so renaming a constant breaks reading saved values.
        preferences[SortingPreferenceKeys.sortingKey] = sortingType.name
    }
}
