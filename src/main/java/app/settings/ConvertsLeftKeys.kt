package app.settings

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.core.DataStore as h_2
import androidx.datastore.preferences.core.Preferences as d_2

class ConvertsLeftKeys(
    val dataStore: h_2<d_2>
) {

    companion object {
        /**
         * The writer and ConvertsLeftReader must use this same key.
         */
        val CONVERTS_LEFT_KEY = intPreferencesKey("converts_left_count")
    }
}
