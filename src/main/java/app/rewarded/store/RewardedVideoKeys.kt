package app.rewarded.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RewardedVideoKeys(val dataStore: DataStore<Preferences>) {

    /**
     * Stores whether a rewarded video was just shown; emits once the value is saved.
     */
    operator fun invoke(value: Boolean): Flow<Unit> = flow {
        SetRewardedVideoShowedCoroutine(this, this@RewardedVideoKeys, value)()
    }
    companion object {
        /**
         * Reader and writer share this key; renaming the string loses values already stored.
         */
        val REWARDED_VIDEO_SHOWED_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("key_rewarded_video_showed")
    }
}
