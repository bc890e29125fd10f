package app.prefs

import androidx.datastore.core.DataStore as h_2

/**
 * Keeps the store private and exposes no members of its own.
 */
class PrefsRepository(
    private val dataStore: h_2<androidx.datastore.preferences.core.Preferences>
)
