package app.player

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.datastore.map
import kotlinx.coroutines.flow.Flow

/** The background-listening switch in the preferences DataStore; on until the user turns it off. */
object BackgroundListeningPreferences {
    val KEY = booleanPreferencesKey("key_background_listening")
    val ENABLED: (Preferences) -> Boolean = { it[KEY] ?: true }
}

/** Subscribes to the background-listening switch (the player and its menu read it). */
class PlayerStateHolder(val preferences: DataStore<Preferences>) {
    operator fun invoke(): Flow<Boolean> = preferences.map(BackgroundListeningPreferences.ENABLED)
}
