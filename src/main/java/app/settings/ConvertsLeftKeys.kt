/*
 * Declares the integer preferences key under which the count of converts left is stored and read.
 */
package app.settings

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class ConvertsLeftKeys(
    val dataStore: DataStore<Preferences>
) {

    companion object {
        val CONVERTS_LEFT_KEY = intPreferencesKey("converts_left_count")
    }
}
