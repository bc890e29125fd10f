/*
 * Only keeps a preferences data store and defines no operations of its own.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class ConvertsLeftStorage(
    val dataStore: DataStore<Preferences>
)
