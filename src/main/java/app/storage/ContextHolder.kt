package app.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The app's preferences DataStore, as the definitions ask Koin for it. */
typealias ContextHolder = DataStore<Preferences>
