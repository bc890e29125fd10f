package app.sorting

import app.sort.SortOrder
import s0.a_2

class SortingTypeWriter(
    private val sortingType: SortOrder
) : (a_2) -> Unit {

    override fun invoke(preferences: a_2) {
        // Stores the enum name, so renaming a constant breaks reading saved values.
        preferences.d(SortingPreferenceKeys.sortingKey, sortingType.name)
    }
}
