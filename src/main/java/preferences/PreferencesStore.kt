/*
 * Holds a Preferences DataStore and exposes it as a public property.
 */
package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class PreferencesStore (
    val dataStore: DataStore<Preferences>
)
