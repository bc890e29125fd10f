package app.player

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.datastore.editFlow
import kotlinx.coroutines.flow.Flow

/** Sets the background-listening switch (from the player menu). */
class MenuProvider(private val preferences: DataStore<Preferences>) {
    operator fun invoke(enabled: Boolean): Flow<Unit> =
        preferences.editFlow { it[BackgroundListeningPreferences.KEY] = enabled }
}
