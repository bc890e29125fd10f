package app.sorting

import app.datastore.map
import app.sort.SortOrder
import hh.m0_2
import p0.h_2
import s0.d_2

class SortingPreferences(
    val dataStore: h_2<d_2>
) {

    val sortingTypeFlow
        get() = fh.f_2.B(dataStore.map(SortingTypeReader), m0_2.c)

    private companion object {

        // Falls back to DATE_DESC when unset. A stored name missing from SortOrder makes valueOf
        // throw.
        val SortingTypeReader: (d_2) -> SortOrder = {
            SortOrder.valueOf(it.b(SortingPreferenceKeys.sortingKey) ?: "DATE_DESC")
        }
    }
}
