package app.settings

import androidx.datastore.core.DataStore as h_2
import androidx.datastore.preferences.core.Preferences as d_2

/**
 * Carries only the data store and adds no reading or writing of its own.
 */
class ConvertsLeftStorage(
    val dataStore: h_2<d_2>
)
