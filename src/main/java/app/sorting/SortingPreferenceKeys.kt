package app.sorting

import androidx.lifecycle.a0_2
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
}
