package app.prefs

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.core.DataStore as h_2

class PrefsKeys(
    private val dataStore: h_2<androidx.datastore.preferences.core.Preferences>
) {
    companion object {
        /**
         * FirstLaunchReader and PrefsWriteAction share this key and therefore one value.
         */
        val isFirstLaunchKey = booleanPreferencesKey("key_is_first_launch")
    }
}
