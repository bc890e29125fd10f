package app.events

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Checks if user is eligible to use free trial.
 */
class IsTrialAvailableUseCase(
    val dataStore: DataStore<Preferences>,
)
