package app.rewarded.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class RewardedVideoKeys(val dataStore: DataStore<Preferences>) {
    companion object {
        /**
         * Reader and writer share this key; renaming the string loses values already stored.
         */
        val REWARDED_VIDEO_SHOWED_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("key_rewarded_video_showed")
    }
}
