package app.prefs

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.core.DataStore
import app.datastore.map
import kotlinx.coroutines.flow.take

class PrefsKeys(
    val dataStore: DataStore<androidx.datastore.preferences.core.Preferences>
) {
    /**
     * Whether this is the first launch: true until PrefsRepository stores false. Read once, so that
     * clearing the flag right after does not change the answer for this launch.
     */
    operator fun invoke() = dataStore.map(FirstLaunchReader).take(1)

    companion object {
        /**
         * FirstLaunchReader and PrefsWriteAction share this key and therefore one value.
         */
        val isFirstLaunchKey = booleanPreferencesKey("key_is_first_launch")
    }
}
